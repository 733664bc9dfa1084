/*
 * A stateless consumer reached through INSTANCE; any code that passes an event to it gets an
 * exception back.
 */
package app.core;

public final class ThrowingEventConsumer implements EventConsumer {
    public static final ThrowingEventConsumer INSTANCE = new ThrowingEventConsumer();

    @Override
    public final void accept(EventPayload payload) {
        // Every call throws. A null payload fails here, and throw null raises NullPointerException
        // otherwise.
        payload.getClass();
        throw null;
    }
}
