/*
 * Turns a decoded stream's channel count into the channel mask that an Android AudioTrack is built
 * with.
 */
package com.ss.ttm.player;

import android.media.AudioFormat;

/**
 * AudioTrack side of the player's audio output.
 */
public class AJVoice {
    /**
     * Maps a channel count to an AudioTrack channel mask; -1 for a count it has no layout for.
     */
    public static int getAudioTrackChannelConfig(int channels) {
        switch (channels) {
            case 1:
                return AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                return AudioFormat.CHANNEL_OUT_STEREO;
            case 6:
                return AudioFormat.CHANNEL_OUT_5POINT1;
            case 8:
                return AudioFormat.CHANNEL_OUT_7POINT1_SURROUND;
            // Counts such as 3, 4, 5 or 7 land here; -1 is no valid mask, so callers must check
            // the result before building a track.
            default:
                return -1;
        }
    }
}
