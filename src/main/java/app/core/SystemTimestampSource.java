/*
 * A TimestampSource backed by the system clock, for code that takes the time through an interface
 * rather than calling System directly.
 */
package app.core;

/**
 * Stateless, so the shared INSTANCE is enough; any instance gives the same reading.
 */
public final class SystemTimestampSource implements TimestampSource {
    public static final SystemTimestampSource INSTANCE = new SystemTimestampSource();

    @Override
    public long getTimestamp() {
        // Wall-clock milliseconds since the Unix epoch; it can jump when the system clock is
        // changed.
        return System.currentTimeMillis();
    }
}
