/*
 * Pools ByteBuffers measured by their capacity. Requested sizes go through BucketSizes.bucketFor
 * with the inherited poolParams, and getNextSize returns its input unchanged. free does nothing.
 * isReusable always answers yes after calling clear, which resets position and limit but leaves
 * the bytes in place.
 */
package app.core;

import java.nio.ByteBuffer;

/**
 * Pool of memory chunks (byte buffers) for encoded image data; subclasses choose where a chunk
 * lives.
 */
public abstract class ChunkPool extends ObjectPool<ByteBuffer> {
    public ChunkPool(MemoryTrimSource trimSource, MemoryCacheParams params, PoolTracker tracker) {
        super(trimSource, params, tracker);
    }

    @Override
    public int getValueSize(ByteBuffer value) {
        return value.capacity();
    }

    @Override
    public void free(ByteBuffer value) {
    }

    @Override
    public boolean isReusable(ByteBuffer value) {
        value.clear();
        return true;
    }

    @Override
    public int getBucketedSize(int requestedSize) {
        return BucketSizes.bucketFor(poolParams, requestedSize);
    }

    @Override
    public int getNextSize(int bucketedSize) {
        return bucketedSize;
    }
}
