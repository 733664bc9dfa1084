/*
 * Stateless fallback; the shared INSTANCE spares each default config an allocation.
 */
package app.core;

/**
 * Cache strategy used when the preload config gives none.
 */
public final class DefaultCacheStrategy implements CacheStrategy {
    public static final DefaultCacheStrategy INSTANCE = new DefaultCacheStrategy();
}
