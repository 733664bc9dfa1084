/*
 * Mutable start and end longs, zero until set; no ordering between them is enforced.
 */
package app.core;

public final class PlayTimeRange {
    public long start;
    public long end;
}
