/*
 * Encoded-cache stage of an image request. It builds a key from the request and caller context and
 * looks that key up in the memory cache. On a hit it ends the request by delivering a CacheEntry
 * that carries the cached buffer, the source URI and the requested dimensions. On a miss it either
 * ends with a null result, when the request's lowest permitted level forbids going further, or
 * hands the request to the input producer through a MemoryCacheConsumer tied to the same cache and
 * key. Each path reports to the request listener under PRODUCER_NAME.
 */
package app.core;

import android.util.Pair;

import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Map;

/**
 * Fetches images from the encoded memory cache, or, in the event of a cache miss, passes the
 * call on to the next producer in the sequence.
 */
public final class EncodedMemoryCacheProducer implements Producer<CacheEntry> {

  public final CacheStore2<CacheKey, BufferChunk> memoryCache;
  public final EncodedCacheSupplier cacheKeyFactory;
  public final Producer<CacheEntry> inputProducer;

  public EncodedMemoryCacheProducer(
      CacheStore2<CacheKey, BufferChunk> memoryCache,
      EncodedCacheSupplier cacheKeyFactory,
      Producer<CacheEntry> inputProducer) {
    this.memoryCache = memoryCache;
    this.cacheKeyFactory = cacheKeyFactory;
    this.inputProducer = inputProducer;
  }

  @Override
  public void produceResults(
      ImageRequestSource<CacheEntry> consumer,
      ProducerListener producerListener) {

    try {
      ImagePipelineTrace.init();

      final String requestId = producerListener.getId();
      final RequestListener requestListener = producerListener.getRequestListener();
      requestListener.onProducerStart(requestId, EncodedMemoryCacheProducer.PRODUCER_NAME);
      final ImageRequest imageRequest = producerListener.getImageRequest();
      final EncodedCacheKey cacheKey =
          cacheKeyFactory.getEncodedCacheKey(imageRequest, producerListener.getCallerContext());

      // Width and height stay 0 unless the request, its size determiner and its dimensions are all
      // non-null; only the hit path uses them.
      int originalBitmapWidth = 0;
      int originalBitmapHeight = 0;
      if (imageRequest != null) {
        SizeDeterminer sizeDeterminer = imageRequest.mSizeDeterminer;
        if (sizeDeterminer != null && sizeDeterminer.getDimensions() != null) {
          Pair<Integer, Integer> dimensions = sizeDeterminer.getDimensions();
          if (null != dimensions){
            originalBitmapWidth = dimensions.first;
            originalBitmapHeight = dimensions.second;
          }
        }
      }

      // The enclosing finally closes this reference whichever branch returns.
      CloseableReference<BufferChunk> cachedReference = memoryCache.get(cacheKey);

      try {
        if (cachedReference != null) {

          CacheEntry pooledByteBuffer = new CacheEntry(cachedReference);
          if (imageRequest != null && imageRequest.mSourceUri != null)
            pooledByteBuffer.sourceUri = imageRequest.mSourceUri.toString();
          pooledByteBuffer.width = originalBitmapWidth;
          pooledByteBuffer.height = originalBitmapHeight;

          try {
            Map<String, String> extraMap = null;
            // The extras map is built only when the listener asks for one; otherwise null is
            // passed.
            if (requestListener.requiresExtraMap(requestId)) {
              extraMap = ExtraMaps.of("cached_value_found", "true");
            }
            requestListener.onProducerFinishWithSuccess(
                requestId,
                EncodedMemoryCacheProducer.PRODUCER_NAME,
                extraMap);
            // Passing true records this stage as the one that produced the final result.
            requestListener.onUltimateProducerReached(
                requestId,
                EncodedMemoryCacheProducer.PRODUCER_NAME,
                true);
            consumer.onProgressUpdate(1.0f);
            consumer.onNewResult(1, pooledByteBuffer);
          } finally {
            // Released in a finally, so the entry is freed even if a listener or consumer call
            // throws.
            CacheEntry.release(pooledByteBuffer);
          }
          return;
        }

        // When the lowest permitted level's value is at or above ENCODED_MEMORY_CACHE's, a miss is
        // final: the consumer gets null and the input producer is not called.
        if (producerListener.getLowestPermittedRequestLevel().value
            >= ImageRequestLevel.ENCODED_MEMORY_CACHE.value) {
          Map<String, String> extraMap = null;
          if (requestListener.requiresExtraMap(requestId)) {
            extraMap = ExtraMaps.of("cached_value_found", "false");
          }
          requestListener.onProducerFinishWithSuccess(
              requestId,
              EncodedMemoryCacheProducer.PRODUCER_NAME,
              extraMap);
          requestListener.onUltimateProducerReached(
              requestId,
              EncodedMemoryCacheProducer.PRODUCER_NAME,
              false);
          consumer.onNewResult(1, null);
          return;
        }
        // Fetch allowed: the wrapper gets the input producer's results along with the cache, the
        // key and the request's memory-cache flag.
        boolean isCacheEnabled = producerListener.getImageRequest().mIsMemoryCacheEnabled;
        MemoryCacheConsumer consumerOfEncodedCacheProducer = new MemoryCacheConsumer(consumer, memoryCache, cacheKey, isCacheEnabled);
        {
          Map<String, String> extraMap = null;
          if (requestListener.requiresExtraMap(requestId)) {
            extraMap = ExtraMaps.of("cached_value_found", "false");
          }
          // Reports success with cached_value_found false, but this path makes no
          // ultimate-producer callback.
          requestListener.onProducerFinishWithSuccess(
            requestId,
            EncodedMemoryCacheProducer.PRODUCER_NAME,
            extraMap);
          inputProducer.produceResults(consumerOfEncodedCacheProducer, producerListener);
          return;
        }
      } finally {
        CloseableReference.closeSafely(cachedReference);
      }

    }finally {
      ImagePipelineTrace.init();
    }
  }

  private static final String PRODUCER_NAME = "EncodedMemoryCacheProducer";
}
