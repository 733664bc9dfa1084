/*
 * Declares a single callback, onComplete, with no arguments and no result.
 */
package app.core;

public interface CompletionCallback2 {
    void onComplete();
}
