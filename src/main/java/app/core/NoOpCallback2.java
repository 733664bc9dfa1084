package app.core;

public final class NoOpCallback2 implements EventConsumer {
    public static final NoOpCallback2 INSTANCE = new NoOpCallback2();

    @Override
    public final void accept(EventPayload payload) {
        // Every call throws. A null payload fails here, and throw null raises NullPointerException
        // otherwise.
        payload.getClass();
        throw null;
    }
}
