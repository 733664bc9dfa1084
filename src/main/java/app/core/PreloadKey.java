package app.core;

/**
 * Which preload engine the player kit uses: the media loader or the video cache.
 */
public enum PreloadKey {
    MediaLoader,
    VideoCache
}
