package X;

/**
 * Callback handed to a preload (ad landing page, Spark page, next mini drama episode); it is
 * only passed along and registered by type.
 */
public interface PreloadCallback {
}
