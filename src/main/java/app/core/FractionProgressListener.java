/*
 * Callback contract for progress reporting as a single float value.
 */
package app.core;

/**
 * Receives the current progress fraction, where 1 means complete.
 */
public interface FractionProgressListener {
    void onProgress(float progress);
}
