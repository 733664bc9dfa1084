package app.core;

public interface ResultCallback4<R extends StatusResult> {
    /**
     * Receives a result of type R, which must expose a Status.
     */
    void onResult(R r);
}
