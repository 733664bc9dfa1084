/*
 * Mutable holder for playback times in milliseconds, plus audio and video track indexes that start
 * at -1.
 */
package app.core;

public final class PlaybackProgress {
    public long positionMs;

    public long bufferedMs;

    public long durationMs;

    public long lastUpdateMs;

    public long seekTargetMs;

    public int audioTrackIndex = -1;

    public int videoTrackIndex = -1;
}
