/*
 * Mutable pair of long start and end positions, both zero until assigned.
 */
package app.core;

public final class BufferRange {
    public long start;
    public long end;
}
