package app.core;

/**
 * Creates the bitmaps animated frames are drawn into, for a bitmap config. Handed out by AnimatedFactory.
 */
public interface FrameBitmapFactory {
}
