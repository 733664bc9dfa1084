/*
 * A plain enum of four states that carry no data of their own.
 */
package X;

/**
 * Download state of one sticker effect: UNKNOWN until the download reports back.
 */
public enum DownloadState {
    UNKNOWN,
    DOWNLOADING,
    SUCCESS,
    FAILED
}
