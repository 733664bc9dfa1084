/*
 * Holds the one video this request is for, in a final field.
 */
package app.core;

/**
 * A request to play or prepare one video.
 */
public final class PlayRequest {
    public final PlayerVideoInfo video;

    public PlayRequest(PlayerVideoInfo video) {
        this.video = video;
    }
}
