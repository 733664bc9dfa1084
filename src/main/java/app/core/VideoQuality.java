package app.core;

/**
 * The quality a play switched its bitrate to (FeedListener3.onVideoBitrateChanged).
 */
public final class VideoQuality {
}
