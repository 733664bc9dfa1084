package app.core;

import android.util.SparseIntArray;

/**
 * Size limits and bucket sizes for a pool.
 */
public final class MemoryCacheParams {

    /**
     * First size bound; never negative.
     */
    public final int maxSize;

    /**
     * Second size bound; never smaller than {@link #maxSize}.
     */
    public final int minSize;

    /**
     * Maps a bucket size to the number of entries for that bucket.
     */
    public final SparseIntArray bucketSizes;

    public final int maxNumFree;

    public MemoryCacheParams(final int maxSize, final int minSize, final SparseIntArray bucketSizes, final int maxNumFree) {
        // Rejects a negative maxSize or a minSize below maxSize; bucketSizes and maxNumFree are
        // stored as given, without checks.
        Preconditions.requireArgument(maxSize >= 0 && minSize >= maxSize);
        this.maxSize = maxSize;
        this.minSize = minSize;
        this.bucketSizes = bucketSizes;
        this.maxNumFree = maxNumFree;
    }
}
