package app.core;

/**
 * The memory cache of plain bitmaps, by cache key, that the fork's animated factory also takes.
 */
public interface BitmapMemoryCache<K, V> {
}
