package app.core;

/**
 * Receives the parsed result for a launched contract.
 */
public interface ResultCallback3<O> {
    void onResult(O result);
}
