/*
 * A static-only factory with a private constructor; each call returns a new PlayRequest around the
 * given video.
 */
package app.core;

/**
 * Builds play requests from videos.
 */
public final class PlayRequestUtils {
    private PlayRequestUtils() {
    }

    public static PlayRequest toPlayRequest(PlayerVideoInfo video) {
        return new PlayRequest(video);
    }
}
