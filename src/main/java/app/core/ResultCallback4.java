package app.core;

public interface ResultCallback4<R extends Result2> {
    /**
     * Receives a result of type R, which must expose a Status.
     */
    void onResult(R r);
}
