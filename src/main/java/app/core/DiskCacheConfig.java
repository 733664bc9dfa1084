package app.core;

import java.io.File;

/**
 * Where a disk cache lives and how large it may grow; built by DiskCacheConfigBuilder.
 */
public final class DiskCacheConfig {
    public final File baseDirectory;
    public final String cacheName;
    public final long maxCacheSize;

    public DiskCacheConfig(DiskCacheConfigBuilder builder) {
        this.baseDirectory = builder.baseDirectory;
        this.cacheName = builder.cacheName;
        this.maxCacheSize = builder.maxCacheSize;
    }

    public File getDirectory() {
        return new File(baseDirectory, cacheName);
    }
}
