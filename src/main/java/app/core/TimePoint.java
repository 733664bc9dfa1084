/*
 * Single mutable position; MediaState treats the last entry in its list as current progress.
 */
package app.core;

public final class TimePoint {
    public long position;
}
