/*
 * Frame source with no frames: every index yields null, and closing has nothing to release.
 */
package app.core;

import android.graphics.Bitmap;

public final class NullFrameSource implements FrameSource {
    @Override
    public final void close() {
        // no-op
    }

    @Override
    public final CloseableReference<Bitmap> getFrame(int index, ImageFormat size, boolean quality) {
        return null;
    }
}
