/*
 * A producer's sink for results, failure, cancellation and progress.
 */
package app.core;

/**
 * Receives a producer's results: bit 0 of status marks the last one.
 */
public interface Consumer<T> {
    void onNewResult(int status, Object result);

    void onFailure(Throwable error);

    void onCancellation();

    void onProgressUpdate(float progress);
}
