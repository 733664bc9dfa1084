/*
 * Eager singleton with no state or methods beyond getInstance, which always returns the same
 * object.
 */
package shared;

/**
 * The one event listener of the image disk caches (hits, misses, writes, evictions).
 */
public final class CacheEventTracker {
    private static final CacheEventTracker INSTANCE = new CacheEventTracker();

    private CacheEventTracker() {
    }

    public static CacheEventTracker getInstance() {
        return INSTANCE;
    }
}
