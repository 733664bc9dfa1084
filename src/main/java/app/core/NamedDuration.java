/*
 * Holds one timing result: a name and its duration in milliseconds, both fixed at construction.
 */
package app.core;

/**
 * Immutable pair. TimingTracker.putTimers skips entries with negative durations.
 */
public final class NamedDuration {
    public final String name;
    public final long durationMs;

    public NamedDuration(String name, long durationMs) {
        this.name = name;
        this.durationMs = durationMs;
    }
}
