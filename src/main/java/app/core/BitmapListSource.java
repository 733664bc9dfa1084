/*
 * Frame source backed by a fixed list of bitmap references; closing it releases nothing.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.List;

public final class BitmapListSource implements FrameSource {
    public final List bitmaps;

    public BitmapListSource(List bitmaps) {
        this.bitmaps = bitmaps;
    }

    @Override
    public final void close() { }

    @Override
    public final CloseableReference<Bitmap> getFrame(int index, ImageFormat format, boolean data) {
        // Hands back a clone, or null, so each caller owns and must close its own reference; an
        // out-of-range index throws.
        return CloseableReference.cloneOrNull((CloseableReference<Bitmap>) bitmaps.get(index));
    }
}
