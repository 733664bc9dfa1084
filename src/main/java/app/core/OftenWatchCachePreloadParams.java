/*
 * Same shape as the Normal variant but passing CacheDirType.OftenWatch; INSTANCE is built when the
 * class first loads.
 */
package app.core;

public final class OftenWatchCachePreloadParams extends PreloadParams {
    /**
     * Shared preload parameters for the OftenWatch cache directory. Use INSTANCE.
     */
    public static final OftenWatchCachePreloadParams INSTANCE = new OftenWatchCachePreloadParams();

    public OftenWatchCachePreloadParams() {
        super(CacheDirType.OftenWatch);
    }
}
