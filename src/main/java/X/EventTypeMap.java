/*
 * Lookup table read as mapping[type - 1]; a type outside 1..2 throws
 * ArrayIndexOutOfBoundsException.
 */
package X;

/**
 * GeoBlockingService's table from a listener's type (1-based, index type - 1) to its list:
 * type 1 -> 1 (primary listeners), type 2 -> 2 (secondary listeners).
 */
public final class EventTypeMap {
    public static final int[] mapping = {1, 2};
}
