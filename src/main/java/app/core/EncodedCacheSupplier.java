package app.core;

/**
 * Makes the cache keys of encoded images.
 */
public interface EncodedCacheSupplier {
}
