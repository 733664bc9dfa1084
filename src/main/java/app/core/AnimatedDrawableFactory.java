package app.core;

/**
 * Creates the drawables of decoded animated images (GIF, animated WebP). Handed out by AnimatedFactory.
 */
public interface AnimatedDrawableFactory {
}
