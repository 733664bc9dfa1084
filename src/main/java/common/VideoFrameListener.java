package common;

import android.graphics.Bitmap;

/**
 * Receives the frames VEUtilsLite.getVideoFrames extracts: one call per requested time (ms), with
 * null when that frame could not be decoded.
 */
public interface VideoFrameListener {
    void onFrame(Bitmap bitmap, int timeMs);
}
