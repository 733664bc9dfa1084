package app.core;

/**
 * Receives the current progress fraction, where 1 means complete.
 */
public interface ProgressListener3 {
    void onProgress(float progress);
}
