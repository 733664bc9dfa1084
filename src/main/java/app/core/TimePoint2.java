package app.core;

public final class TimePoint2 {
    /**
     * Stays 0 unless assigned directly, because the constructor ignores its argument.
     */
    public long timestamp;

    // The argument is not stored
    public TimePoint2(long ts) {
    }
}
