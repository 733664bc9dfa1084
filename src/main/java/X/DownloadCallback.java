package X;

/**
 * The start's listener on the download runtime.
 */
public final class DownloadCallback {
}
