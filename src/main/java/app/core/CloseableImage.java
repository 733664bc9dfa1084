package app.core;

/**
 * A decoded image the pipeline hands out and caches (Fresco's CloseableImage); CloseableBitmap is
 * the still-image kind.
 */
public abstract class CloseableImage {
}
