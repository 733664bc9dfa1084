/*
 * A mutable point holding one public timestamp that callers set themselves.
 */
package app.core;

public final class TimeSeriesPoint {
    /**
     * Stays 0 unless assigned directly, because the constructor ignores its argument.
     */
    public long timestamp;

    // The argument is not stored
    public TimeSeriesPoint(long ts) {
    }
}
