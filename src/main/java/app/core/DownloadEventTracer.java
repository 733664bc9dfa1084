package app.core;

/**
 * The split installer's download-event tracer; the installer creates it on its first failure and
 * keeps it.
 */
public final class DownloadEventTracer {
}
