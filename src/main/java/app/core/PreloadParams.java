/*
 * Carries one CacheDirType, fixed at construction. The class is not final, so subclasses can
 * supply their own cache directory type.
 */
package app.core;

/**
 * How a preload is made: the cache directory it goes to (NormalCachePreloadParams, OftenWatchCachePreloadParams);
 * the preload engine takes it with each request.
 */
public class PreloadParams {
    public final CacheDirType cacheDirType;

    public PreloadParams(CacheDirType cacheDirType) {
        this.cacheDirType = cacheDirType;
    }
}
