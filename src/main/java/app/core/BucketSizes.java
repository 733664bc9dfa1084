/*
 * Bucket sizes are read as keys of params.bucketSizes in index order.
 */
package app.core;

/**
 * Rounds a requested size up to the smallest configured bucket that holds it.
 */
final class BucketSizes {
    static int bucketFor(MemoryCacheParams params, int requestedSize) {
        if (requestedSize <= 0) {
            throw new IllegalArgumentException();
        }
        // Example, with keys 4096 and 16384 in ascending order: a request of 5000 gives 16384, and
        // 20000 exceeds every bucket.
        for (int i = 0; params.bucketSizes != null && i < params.bucketSizes.size(); i++) {
            int bucketSize = params.bucketSizes.keyAt(i);
            if (bucketSize >= requestedSize) {
                return bucketSize;
            }
        }
        // A size above every bucket, or a missing bucket map, is returned unchanged instead of
        // rounded.
        return requestedSize;
    }
}
