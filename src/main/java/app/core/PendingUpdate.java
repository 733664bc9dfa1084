/*
 * Immutable bundle of a callback, its UpdateState and the payload to deliver, built by
 * UpdateDispatcher.prepare and consumed by commit.
 */
package app.core;

public final class PendingUpdate {
    public final PayloadUpdateCallback callback;

    public final UpdateState state;

    public final UpdatePayload payload;

    public PendingUpdate(final PayloadUpdateCallback callback, final UpdateState state,
                  final UpdatePayload payload) {
        this.callback = callback;
        this.state = state;
        this.payload = payload;
    }
}
