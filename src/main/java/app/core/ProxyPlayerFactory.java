/*
 * Builds a ProxyPlayer from the owner's player, volume controller and handler. ThreadedPlayer
 * returns this object from getPlayerState when calls are posted to the handler.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProxyPlayerFactory extends Lambda implements Function0 {
    public final ThreadedPlayer owner;

    public ProxyPlayerFactory(final ThreadedPlayer owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return new ProxyPlayer(this.owner.player, this.owner.volumeController, this.owner.getHandler());
    }
}
