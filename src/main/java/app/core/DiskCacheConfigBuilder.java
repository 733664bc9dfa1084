/*
 * A mutable builder whose setter returns itself for chaining; build fills a null base directory
 * and then passes itself to DiskCacheConfig, which copies the fields.
 */
package app.core;

import android.content.Context;

import java.io.File;

import shared.CacheEventTracker;
import shared.CacheLogger;

/**
 * Defaults: the app's cache directory, "image_cache", 40 MiB.
 */
public final class DiskCacheConfigBuilder {
    public final Context context;
    public File baseDirectory;
    public String cacheName = "image_cache";
    /**
     * 40 * 1024 * 1024 = 41,943,040 bytes; the L keeps the product in long arithmetic.
     */
    public long maxCacheSize = 40L * 1024 * 1024;
    public CacheEventTracker cacheEventTracker;
    public CacheLogger cacheErrorLogger;

    public DiskCacheConfigBuilder(Context context) {
        this.context = context;
    }

    public DiskCacheConfigBuilder setBaseDirectory(File baseDirectory) {
        this.baseDirectory = baseDirectory;
        return this;
    }

    public DiskCacheConfig build() {
        if (baseDirectory == null) {
            // The default is written back into the builder, so later builds reuse the same
            // directory.
            baseDirectory = context.getApplicationContext().getCacheDir();
        }
        return new DiskCacheConfig(this);
    }
}
