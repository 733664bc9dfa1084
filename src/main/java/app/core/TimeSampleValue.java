/*
 * Holds one timestamp in milliseconds together with a sample count that starts at zero.
 */
package app.core;

public final class TimeSampleValue {
    public long timestampMs;
    public int sampleCount = 0;
}
