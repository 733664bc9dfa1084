/*
 * Constants only, declared from waiting through completion, followed by failure and cancel.
 */
package app.core;

/**
 * Stages of a feature module's download and install, as the install callbacks report them.
 */
public enum DownloadState {
    ON_WAITING,
    ON_START,
    ON_DOWNLOADING,
    ON_READY,
    ON_SUCCESS,
    ON_COMPLETE,
    ON_FAILURE,
    ON_CANCEL
}
