package app.core;

/**
 * Supplies the pipeline's memory cache policy.
 */
public interface MemoryCacheSupplier {
}
