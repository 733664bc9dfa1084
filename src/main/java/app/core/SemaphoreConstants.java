/*
 * Marker symbols and sizing values for a semaphore. System properties can override the spin cycle
 * count and the segment size, which default to 100 and 16.
 */
package app.core;

public final class SemaphoreConstants {
    public static final Symbol BROKEN = new Symbol("BROKEN");
    public static final Symbol CANCELLED = new Symbol("CANCELLED");
    public static final int MAX_SPIN_CYCLES = SystemProps.intProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
    public static final Symbol PERMIT = new Symbol("PERMIT");
    public static final int SEGMENT_SIZE = SystemProps.intProperty("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
    public static final Symbol TAKEN = new Symbol("TAKEN");
}
