/*
 * Copies the builder's fields once when constructed, so later changes to the builder do not affect
 * it. getDirectory returns a new File joining base directory and name on each call, for example
 * cacheDir/image_cache with the builder defaults.
 */
package app.core;

import java.io.File;

import shared.CacheEventTracker;
import shared.CacheLogger;

/**
 * Where a disk cache lives and how large it may grow; built by DiskCacheConfigBuilder.
 */
public final class DiskCacheConfig {
    public final File baseDirectory;
    public final String cacheName;
    public final long maxCacheSize;
    public final CacheEventTracker cacheEventTracker;
    public final CacheLogger cacheErrorLogger;

    public DiskCacheConfig(DiskCacheConfigBuilder builder) {
        this.baseDirectory = builder.baseDirectory;
        this.cacheName = builder.cacheName;
        this.maxCacheSize = builder.maxCacheSize;
        this.cacheEventTracker = builder.cacheEventTracker;
        this.cacheErrorLogger = builder.cacheErrorLogger;
    }

    public File getDirectory() {
        return new File(baseDirectory, cacheName);
    }
}
