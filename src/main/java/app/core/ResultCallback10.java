package app.core;

public interface ResultCallback10 {
    /**
     * Result type is ConfigPayload, as fixed by the completion's type parameter.
     */
    Object await(Continuation<? super ConfigPayload> completion);

    void cancel();
}
