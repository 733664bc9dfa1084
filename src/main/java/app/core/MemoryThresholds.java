/*
 * An immutable pair of limits fixed in the constructor. Nothing checks their range, so zero or
 * negative values are kept as given.
 */
package app.core;

/**
 * Size limits of one memory cache.
 */
public final class MemoryThresholds {
    public final int maxCacheSize;
    public final int maxCacheEntries;

    public MemoryThresholds(int maxCacheSize, int maxCacheEntries) {
        this.maxCacheSize = maxCacheSize;
        this.maxCacheEntries = maxCacheEntries;
    }
}
