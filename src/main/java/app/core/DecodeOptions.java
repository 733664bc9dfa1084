/*
 * Mutable settings object whose public fields callers set before decoding; a new instance has
 * every animation flag false, frameLimit 0 and colorSpace null.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

/**
 * Options an image is decoded with (Fresco's ImageDecodeOptions): the bitmap config (ARGB_8888
 * unless set) and the colour space (the image's own unless set).
 */
public final class DecodeOptions {
    /**
     * ARGB_8888 uses four bytes per pixel, so a 100x100 image takes 40,000 bytes.
     */
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    public ColorSpace colorSpace;
    /** Animated images: the last frame (not the first) is the preview. */
    public boolean lastFrame;
    /** Animated images: only the preview frame is decoded, as a still image. */
    public boolean singleFrame;
    /** Animated images: every frame is decoded up front. */
    public boolean allFrames;
    /** Animated images: how many frames are decoded up front when not all are (0 = none). */
    public int frameLimit;
    /** Animated images: the preview frame is decoded when no decoded frame gives it. */
    public boolean renderIfMissing;
}
