package app.core;

/**
 * Creates the preview (first-frame) bitmaps of animated images for a bitmap config. Handed out by AnimatedFactory.
 */
public interface PreviewBitmapFactory {
}
