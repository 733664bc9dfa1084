/*
 * Lists three fetch levels: full fetch, disk cache and bitmap memory cache.
 */
package app.core;

public enum FetchLevel {
    FULL_FETCH,
    DISK_CACHE,
    BITMAP_MEMORY_CACHE
}
