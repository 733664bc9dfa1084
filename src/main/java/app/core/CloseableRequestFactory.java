/*
 * Cache factory for Closeable entries that wraps entries with CacheEntry.of, reads an entry's
 * image format, and builds cache keys for a request. Each key pairs the multiplexer's encoded
 * cache key with a second string that depends on whether multiplexing is enabled on the request.
 */
package app.core;

import android.util.Pair;

import java.io.Closeable;

public class CloseableRequestFactory extends CacheFactory<Closeable> {
    public final EncodedCacheSupplier multiplexer;

    public CloseableRequestFactory(EncodedCacheSupplier encodedCacheSupplier, CacheConfig cacheConfig) {
        super(cacheConfig);
        this.multiplexer = encodedCacheSupplier;
    }

    @Override // app.core.CacheFactory
    public final Closeable wrap(Closeable closeable) {
        // The argument must be a CacheEntry or null; any other Closeable fails the cast with
        // ClassCastException.
        return CacheEntry.of((CacheEntry) closeable);
    }

    @Override // app.core.CacheFactory
    public final FormatInfo getImageFormat(Closeable closeable) {
        // A null entry yields a null format.
        CacheEntry cacheEntry = (CacheEntry) closeable;
        if (cacheEntry != null) {
            return cacheEntry.imageFormat;
        }
        return null;
    }

    @Override // app.core.CacheFactory
    public Pair<CacheKey, String> createKey(ProducerListener producerListener) {
        // With multiplexing off, the second element is the listener id. With it on, the second
        // element is the request context value rendered as a string, so two requests with equal
        // encoded keys and equal context values produce equal pairs.
        return Pair.create(this.multiplexer.getEncodedCacheKey(producerListener.getImageRequest(), producerListener.getCallerContext()), !producerListener.getImageRequest().mMultiplexerEnabled ? producerListener.getId() : String.valueOf(producerListener.getRequestContext().value));
    }
}
