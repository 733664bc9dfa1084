/*
 * Holds one volatile flag; a write shows at once to reads on any thread.
 */
package common;

/**
 * In-memory copy of the "first launch marked" flag the account service also writes to disk.
 */
public final class FirstLaunchMarker {
    public static volatile boolean marked;

    private FirstLaunchMarker() {
    }
}
