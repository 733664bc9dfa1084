package app.core;

/**
 * The pipeline's memory cache that counts its entries and their size (Fresco's
 * CountingMemoryCache): the decoded-image cache the animated factory is built over.
 */
public interface CountingMemoryCache<K, V> {
}
