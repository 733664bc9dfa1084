/*
 * Holds start, end, buffer and stall times and a stall count, each starting at -1.
 */
package app.core;

public final class TimingRecord {
    public long startTime = -1L;
    public long endTime = -1L;
    public long bufferTime = -1L;
    public long stallTime = -1L;
    public int stallCount = -1;
}
