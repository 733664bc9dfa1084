package app.core;

/**
 * Default memory cache policy of the pipeline.
 */
public final class ThreadingPolicy implements MemoryCacheSupplier {
}
