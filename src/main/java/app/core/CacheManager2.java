/*
 * Declares access to a ManagedCache, with clear, flush, enabled and ready checks.
 */
package app.core;

public interface CacheManager2 {
    ManagedCache getCache();

    void clearCache();

    void flush();

    boolean isEnabled();

    boolean isReady();
}
