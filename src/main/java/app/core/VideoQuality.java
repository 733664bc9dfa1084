package app.core;

/**
 * The quality a play switched its bitrate to (VideoPlayListener.onVideoBitrateChanged).
 */
public final class VideoQuality {
}
