/*
 * Passes CacheDirType.Normal up to PreloadParams and adds nothing else; the OftenWatch variant
 * differs only in that argument.
 */
package app.core;

public final class NormalCachePreloadParams extends PreloadParams {
    /**
     * Shared preload parameters for the Normal cache directory. Use INSTANCE.
     */
    public static final NormalCachePreloadParams INSTANCE = new NormalCachePreloadParams();

    public NormalCachePreloadParams() {
        super(CacheDirType.Normal);
    }
}
