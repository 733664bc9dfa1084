package app.core;

/**
 * Immutable pair. TimingTracker.putTimers skips entries with negative durations.
 */
public final class TimedEntry2 {
    public final String name;
    public final long durationMs;

    public TimedEntry2(String name, long durationMs) {
        this.name = name;
        this.durationMs = durationMs;
    }
}
