/*
 * Frame source over a fixed list of bitmap references, with nothing to release on close.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.List;

public final class ListFrameSource implements FrameSource {
    public final List frames;

    public ListFrameSource(List frames) {
        this.frames = frames;
    }

    @Override
    public final void close() {
        // no-op
    }

    @Override
    public final CloseableReference<Bitmap> getFrame(int index, ImageFormat size, boolean quality) {
        // Returns a clone, or null, that the caller must close; an index outside the list throws.
        return CloseableReference.cloneOrNull((CloseableReference<Bitmap>) frames.get(index));
    }
}
