package app.core;

import android.graphics.Bitmap;

/**
 * Tracks the number and total size of registered bitmaps.
 */
public final class BitmapCounter {

    /**
     * Created last in the constructor and bound to this counter, so it is never null after
     * construction.
     */
    public final BitmapReleaser pool;

    /**
     * Max Bitmap count.
     */
    public final int maxCount;

    /**
     * Max Bitmap size.
     */
    public final int maxSize;

    /**
     * Current Bitmap count
     */
    public int count;

    /**
     * Current Bitmap size
     */
    public long sizeBytes;

    /**
     * Constructor
     *
     * @param maxCount max number of bitmaps, must be positive
     * @param maxSize max size (in bytes) of bitmaps, must be positive
     */
    public BitmapCounter(int maxCount, int maxSize) {
        // Both limits must be positive; a zero or negative value throws before any field is set.
        Preconditions.checkArgument(maxCount > 0);
        Preconditions.checkArgument(maxSize > 0);
        this.maxCount = maxCount;
        this.maxSize = maxSize;
        this.pool = new BitmapReleaser(this);
    }

    /**
     * Unregisters the given bitmap, lowering the count and the total size.
     *
     * @param bitmap The bitmap to remove.
     */
    public synchronized void remove(Bitmap bitmap) {
        // The size is measured first. With nothing registered the state check fails; a size above
        // the running total is logged and throws. Either way count and sizeBytes are left
        // unchanged.
        int bitmapSize = BitmapSizeDecoder.allocationByteCount(bitmap);
        Preconditions.checkState("No bitmaps registered.", count > 0);
        boolean fitsInTotal = (long)bitmapSize <= sizeBytes;
        Object[] formatArgs = new Object[]{bitmapSize, this.sizeBytes};
        if (!fitsInTotal) {
            Preconditions.logFormatted("Bitmap size bigger than the total registered size: %d, %d", formatArgs);

            throw new IllegalArgumentException("");
        } else {
            // Count and size drop together, and the check above keeps sizeBytes from going
            // negative.
            sizeBytes -= (long) bitmapSize;
            --this.count;
        }
    }

    /**
     * Returns the current count.
     */
    public synchronized int getCount() {
        return count;
    }

    /**
     * Returns the maximum count.
     */
    public synchronized int getMaxCount() {
        return maxCount;
    }

    /**
     * Returns the maximum size.
     */
    public synchronized int getMaxSize() {
        return maxSize;
    }

    /**
     * Returns the current size.
     */
    public synchronized long getSizeBytes() {
        return sizeBytes;
    }
}
