/*
 * An abstract factory whose results come wrapped in a CloseableReference, at the requested width,
 * height and config.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * Creates bitmaps for the image pipeline (Fresco's platform bitmap factory; ReusableBitmapFactory
 * hands out pooled ones).
 */
public abstract class BitmapCreator {
    public abstract CloseableReference<Bitmap> create(int width, int height, Bitmap.Config config);
}
