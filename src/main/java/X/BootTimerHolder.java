package X;

/**
 * The boot timer: when the current start began (uptime ms), 0 until a start is timed.
 */
public final class BootTimerHolder {
    public static final BootTimerHolder instance = new BootTimerHolder();
    public volatile long startTime;
}
