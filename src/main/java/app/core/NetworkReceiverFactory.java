/*
 * Builds a NetworkReceiver paired with a new NetworkStateHandler, so each invocation yields a
 * separate receiver and handler.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkReceiverFactory extends Lambda implements Function0 {
    public NetworkReceiverFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NetworkStateHandler handler = new NetworkStateHandler();
        return new NetworkReceiver(handler);
    }
}
