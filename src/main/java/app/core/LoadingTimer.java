package app.core;

/**
 * Times the mini app's loading of a module: lastTimestamp is set when loading starts.
 */
public final class LoadingTimer {
    public static volatile long lastTimestamp;

    /** Milliseconds since loading started, or 0 if it never started. */
    public static long getLoadingDuration() {
        long start = lastTimestamp;
        return start == 0L ? 0L : System.currentTimeMillis() - start;
    }
}
