package app.core;

/**
 * A request to play or prepare one video.
 */
public final class PlayRequest {
    public final VideoInfo2 video;

    public PlayRequest(VideoInfo2 video) {
        this.video = video;
    }
}
