/*
 * Immutable holder for one long timestamp, set once in the constructor.
 */
package app.core;

public final class TimeHolder {
    public final long timestamp;

    public TimeHolder(long j) {
        this.timestamp = j;
    }
}
