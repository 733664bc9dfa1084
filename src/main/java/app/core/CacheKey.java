package app.core;

/**
 * The key an image is cached under in the pipeline's caches (Fresco's CacheKey).
 */
public interface CacheKey {
}
