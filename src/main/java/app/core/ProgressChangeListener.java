/*
 * Listener that is told each new integer progress value.
 */
package app.core;

public interface ProgressChangeListener {
    void onProgress(int progress);
}
