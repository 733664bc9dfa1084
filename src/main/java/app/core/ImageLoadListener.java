package app.core;

/** Hears when an image view has finished loading its image. */
public interface ImageLoadListener {
}
