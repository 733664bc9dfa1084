/*
 * Two enum constants, each carrying a fully qualified class name as its implementation string. By
 * declaration order, MediaLoader has ordinal 0 and VideoCache has ordinal 1.
 */
package app.core;

/**
 * Which preload engine the player kit uses: the media loader or the video cache. Each key names the
 * engine class that VideoPreloadManagerAsync creates by reflection (implementation).
 */
public enum PreloadKey {
    MediaLoader("com.ss.android.ugc.aweme.video.preload.engine.MediaLoaderPreloadEngine"),
    VideoCache("com.ss.android.ugc.aweme.video.preload.engine.VideoCachePreloadEngine");

    public final String implementation;

    PreloadKey(String implementation) {
        this.implementation = implementation;
    }
}
