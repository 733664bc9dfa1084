/*
 * A static slot with no initializer, so it reads null until something assigns it.
 */
package app.core;

import com.ss.android.ugc.playerkit.cache.IVideoCacheConfig;

/**
 * The video cache config in use, resolved once by VideoCacheUtils.initVideoCacheConfig.
 */
public final class VideoCacheConfigHolder {
    public static IVideoCacheConfig instance;

    private VideoCacheConfigHolder() {
    }
}
