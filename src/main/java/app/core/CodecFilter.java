/*
 * Single-method test of whether a MediaCodecInfo is accepted.
 */
package app.core;

import android.media.MediaCodecInfo;

public interface CodecFilter {
    boolean accept(MediaCodecInfo codecInfo);
}
