/*
 * A callback with one method and no arguments, run once some work finishes.
 */
package app.core;

public interface CompletionListener {
    void onComplete();
}
