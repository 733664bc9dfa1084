/*
 * positionMs is an int of milliseconds, which caps a position at about 24 days.
 */
package common;

/**
 * Told the playback position (ms) of a playing track, again and again while it plays.
 */
public interface ProgressListener {
    void onProgress(int positionMs);
}
