/*
 * Creates bitmaps by reusing pooled ones: it takes a large enough bitmap from the pool, resizes it
 * in place and wraps it with the pool as its releaser.
 */
package app.core;

import android.graphics.Bitmap;

public final class ReusableBitmapFactory extends BitmapCreator {
    public final BitmapPoolType pool;

    public ReusableBitmapFactory(BitmapPoolType bitmapPoolType) {
        this.pool = bitmapPoolType;
    }

    @Override
    public final CloseableReference<Bitmap> create(int width, int height, Bitmap.Config config) {
        // The request is bytes per pixel times pixel count; e.g. 4 bytes per pixel at 100 by 50
        // asks for 20000 bytes. The check fails if the returned bitmap's allocation is smaller.
        int pixelCount = width * height;
        Bitmap bitmap = this.pool.get(BitmapSizeDecoder.bytesPerPixel(config) * pixelCount);
        Preconditions.check(bitmap.getAllocationByteCount() >= pixelCount * BitmapSizeDecoder.bytesPerPixel(config));
        bitmap.reconfigure(width, height, config);
        BitmapPoolType bitmapPool = this.pool;
        return new CloseableReference<>(bitmap, bitmapPool);
    }
}
