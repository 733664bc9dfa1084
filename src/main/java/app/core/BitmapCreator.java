package app.core;

/**
 * Creates bitmaps for the image pipeline (Fresco's platform bitmap factory; ReusableBitmapFactory
 * hands out pooled ones).
 */
public abstract class BitmapCreator {
}
