package X;

/**
 * The boot timer: the uptime (ms) the cold start began at, 0 until a start is timed.
 */
public final class BootTimerRecorder {
    public volatile long coldStartTime;
}
