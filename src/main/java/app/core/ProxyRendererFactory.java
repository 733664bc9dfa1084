/*
 * Builds a HandlerThreadRenderer bound to the owner's player, the owner itself, its renderer
 * context and its handler. ThreadedPlayer hands this out from getStateProvider when calls are
 * posted.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProxyRendererFactory extends Lambda implements Function0 {
    public final ThreadedPlayer owner;

    public ProxyRendererFactory(final ThreadedPlayer owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return new HandlerThreadRenderer(this.owner.player, this.owner, this.owner.rendererContext, this.owner.getHandler());
    }
}
