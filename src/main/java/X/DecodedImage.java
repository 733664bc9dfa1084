/*
 * Immutable holder of a bitmap and its dimensions. Width and height are set even when the bitmap
 * is null, so the size is known without the pixels.
 */
package X;

import android.graphics.Bitmap;

/**
 * An image read for the lite recorder: its size, and the bitmap when it was decoded (null when
 * only the header was read).
 */
public class DecodedImage {
    public final Bitmap bitmap;
    public final int width;
    public final int height;

    public DecodedImage(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }
}
