/*
 * Subclasses decide the mapping; nothing here fixes which config each flag value gets.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * Chooses the bitmap config for a decode; the flag says whether the image needs full colour.
 */
public abstract class BitmapConfigProvider {
    public abstract Bitmap.Config getBitmapConfig(boolean flag);
}
