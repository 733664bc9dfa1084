package app.core;

/**
 * Creates the frame-rendering backend of an animated image for a bitmap config. Handed out by AnimatedFactory.
 */
public interface AnimatedBitmapFactory {
}
