/*
 * Adds a status callback to the inherited fraction-based progress callback.
 */
package app.core;

/**
 * Follows an InstallProgressTracker: the install progress (0..100) and its READY/FAILED status.
 */
public interface LoadingProgressListener extends FractionProgressListener {
    void onStateChanged(DownloadStatus status);
}
