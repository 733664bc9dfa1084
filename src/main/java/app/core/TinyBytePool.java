/*
 * A byte-array ObjectPool that supplies the size hooks its base class calls. A value's size is its
 * length, new buffers are plain arrays, and requested sizes are rounded to a bucket taken from the
 * params.
 */
package app.core;

/**
 * Pool of small byte arrays, bucketed by the sizes in its params.
 */
public final class TinyBytePool extends ObjectPool<byte[]> implements ByteArraySource {
    public TinyBytePool(MemoryTrimSource trimSource, MemoryCacheParams params, PoolTracker tracker) {
        super(trimSource, params, tracker);
    }

    @Override
    public int getValueSize(byte[] value) {
        return value.length;
    }

    @Override
    public byte[] allocate(int arraySize) {
        return new byte[arraySize];
    }

    @Override
    public void free(byte[] value) {
    }

    @Override
    public int getBucketedSize(int requestedSize) {
        // Delegates to BucketSizes with the pool's params, so the bucket table lives in params
        // rather than here.
        return BucketSizes.bucketFor(poolParams, requestedSize);
    }

    @Override
    public int getNextSize(int bucketedSize) {
        return bucketedSize;
    }
}
