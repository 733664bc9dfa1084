package app.core;

/**
 * Cache settings a ProducerFactory builds its producer for.
 */
public final class CacheConfig {
}
