/*
 * Hands out a new set of cache limits on each get.
 */
package app.core;

/**
 * Limits of the small-image memory cache: 4 MiB, any number of entries.
 */
public final class DefaultCacheParams implements DataSourceSupplier<MemoryThresholds> {
    @Override
    public MemoryThresholds get() {
        // 4 * 1024 * 1024 is 4,194,304 bytes; Integer.MAX_VALUE leaves the entry count unbounded.
        return new MemoryThresholds(4 * 1024 * 1024, Integer.MAX_VALUE);
    }
}
