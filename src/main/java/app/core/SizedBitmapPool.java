/*
 * Reuses bitmaps by byte size under the instance lock. put adds to the front of the list and trims
 * from the back until the total fits, get takes the first large-enough entry from the front, and a
 * memory event empties the pool. currentSize counts only the bytes of bitmaps now in the list.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Least-recently-used bitmap pool: keeps put bitmaps up to maxPoolSize bytes in total, each at most
 * maxBitmapSize bytes; get reuses the most recent bitmap large enough, else allocates.
 */
public final class SizedBitmapPool implements BitmapPoolType {
    public final int maxPoolSize;
    public final int maxBitmapSize;
    public final PoolTracker tracker;
    public final LinkedList<Bitmap> free = new LinkedList<>();
    public int currentSize;

    public SizedBitmapPool(int maxPoolSize, int maxBitmapSize, PoolTracker tracker) {
        this.maxPoolSize = maxPoolSize;
        this.maxBitmapSize = maxBitmapSize;
        this.tracker = tracker;
    }

    @Override
    public synchronized Bitmap get(int size) {
        // The scan runs front to back, so a newer bitmap wins over an older, tighter one. Example:
        // a free list of 4096 then 1024 bytes, asked for 1000, returns the 4096-byte bitmap.
        Iterator<Bitmap> it = free.iterator();
        while (it.hasNext()) {
            Bitmap bitmap = it.next();
            if (bitmap.getAllocationByteCount() >= size) {
                it.remove();
                currentSize -= bitmap.getAllocationByteCount();
                // Cleared to 0 so the next user sees no old pixels.
                bitmap.eraseColor(0);
                return bitmap;
            }
        }
        // RGB_565 uses 2 bytes per pixel, so 1 x ceil(size / 2) holds at least size bytes. A size
        // of 1001 gives 501 pixels, or 1002 bytes.
        return Bitmap.createBitmap(1, (int) Math.ceil(size / 2.0d), Bitmap.Config.RGB_565);
    }

    @Override
    public synchronized void put(Bitmap value) {
        int size = value.getAllocationByteCount();
        // Rejected bitmaps are recycled here, and accepted ones may be recycled by a later trim. A
        // caller must not use a bitmap after handing it to put.
        if (size > maxBitmapSize || value.isRecycled() || !value.isMutable()) {
            value.recycle();
            return;
        }
        free.addFirst(value);
        currentSize += size;
        // Trimming removes from the back first, so a bitmap that alone exceeds maxPoolSize ends up
        // evicted last, after all the others.
        trimTo(maxPoolSize);
    }

    @Override
    public void onMemoryEvent(MemoryTrimEvent event) {
        // This method does not lock; trimTo takes the lock itself.
        trimTo(0);
    }

    public synchronized void trimTo(int targetSize) {
        // The loop also stops when the list is empty, even if currentSize is still above the
        // target.
        while (currentSize > targetSize && !free.isEmpty()) {
            Bitmap oldest = free.removeLast();
            currentSize -= oldest.getAllocationByteCount();
            oldest.recycle();
        }
    }
}
