/*
 * A BitmapPoolType with no storage, so memory events have nothing to trim.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * Bitmap "pool" that keeps nothing: every get allocates, every put recycles.
 */
public final class DummyBitmapPool implements BitmapPoolType {
    @Override
    public Bitmap get(int size) {
        // RGB_565 uses two bytes per pixel, so a 1 by ceil(size/2) bitmap holds at least size
        // bytes; size 5 gives 1x3, which is six bytes.
        return Bitmap.createBitmap(1, (int) Math.ceil(size / 2.0d), Bitmap.Config.RGB_565);
    }

    @Override
    public void put(Bitmap value) {
        // Recycles at once, so the caller must not touch the bitmap after put.
        value.recycle();
    }

    @Override
    public void onMemoryEvent(MemoryTrimEvent event) {
    }
}
