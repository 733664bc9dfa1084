/*
 * Unsynchronized tally; the owning pool has to guard every access.
 */
package app.core;

/**
 * Number of values and their total bytes in one state of an ObjectPool (in use or idle).
 */
public final class PoolCounter {
    public int count;
    public int numBytes;

    /**
     * A decrement past zero is ignored, so the counter never goes negative.
     */
    public void decrement(int bytes) {
        // For example, count 2 and numBytes 100: decrement(60) leaves 1 and 40, and a second
        // decrement(60) changes nothing because 40 < 60.
        if (numBytes >= bytes && count > 0) {
            count--;
            numBytes -= bytes;
        }
    }
}
