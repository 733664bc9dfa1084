/*
 * Constants only; IDLE comes first, and FAILED and CANCELED are listed last.
 */
package app.core;

/**
 * The full app's download and install state, as PluginProgressTracker moves through it.
 */
public enum DownloadStatus {
    IDLE,
    REQUESTED,
    DOWNLOADING,
    INSTALLED,
    READY,
    FAILED,
    CANCELED
}
