package app.core;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

/**
 * Options an image is decoded with (Fresco's ImageDecodeOptions): the bitmap config (ARGB_8888
 * unless set) and the colour space (the image's own unless set).
 */
public final class DecodeOptions {
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    public ColorSpace colorSpace;
}
