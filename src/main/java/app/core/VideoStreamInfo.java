/*
 * A plain data holder with public fields and no methods. Writers set the fields directly and
 * readers take each field's latest value. All fields start at zero, false or null.
 */
package app.core;

/**
 * Each field is volatile on its own; reading several fields gives no consistent snapshot.
 */
public final class VideoStreamInfo {
    public volatile int width;
    public volatile int height;
    public volatile int bitrate;
    public volatile int frameRate;
    public volatile int rotation;
    public volatile long durationMs;
    public volatile CodecInfo codecInfo;
    public volatile int profile;
    public volatile int level;
    public volatile int colorSpace;
    public volatile int bitDepth;
    public volatile boolean hdr;
}
