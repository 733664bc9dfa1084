/*
 * A plain enum with no fields, so each reason is known only by its constant and ordinal.
 */
package app.core;

/** Why a cached DNS answer was refreshed: not set, an async single lookup, or a preload batch. */
public enum CacheStaleReason {
    CACHE_UNSET,
    CACHE_ASYNC_SINGLE,
    CACHE_PRELOAD_BATCH
}
