/*
 * Fills the ObjectPool size hooks for bitmaps. Sizes are allocation bytes, and the bucketed size
 * and next size both equal the requested size, so each exact byte count is its own bucket.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * Bitmap pool bucketed by byte size, sized by its MemoryCacheParams.
 */
public final class ParamsBitmapPool extends ObjectPool<Bitmap> implements BitmapPoolType {
    public ParamsBitmapPool(MemoryTrimSource trimSource, MemoryCacheParams params, PoolTracker tracker) {
        super(trimSource, params, tracker);
    }

    @Override
    public int getValueSize(Bitmap value) {
        return value.getAllocationByteCount();
    }

    /**
     * A bitmap of size bytes: one column of RGB_565 pixels, two bytes each.
     */
    @Override
    public Bitmap allocate(int arraySize) {
        // Width 1 and height ceil(bytes / 2), so a request for 5 bytes makes a 1x3 bitmap holding
        // 6 bytes.
        return Bitmap.createBitmap(1, (int) Math.ceil(arraySize / 2.0d), Bitmap.Config.RGB_565);
    }

    @Override
    public void free(Bitmap value) {
        value.recycle();
    }

    @Override
    public boolean isReusable(Bitmap value) {
        // A recycled or immutable bitmap cannot be drawn into again, so it is not handed out for
        // reuse.
        return !value.isRecycled() && value.isMutable();
    }

    @Override
    public int getBucketedSize(int requestedSize) {
        return requestedSize;
    }

    @Override
    public int getNextSize(int bucketedSize) {
        return bucketedSize;
    }
}
