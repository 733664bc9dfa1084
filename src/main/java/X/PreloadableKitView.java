package X;

/**
 * A hybrid kit view made ahead of its page and kept for reuse (SparkFragment takes it as a
 * CacheableKitView).
 */
public interface PreloadableKitView extends CacheableKitView {
}
