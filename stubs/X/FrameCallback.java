// Stand-in for Fresco's animated image compositor callback (Fresco is not a dependency of this build): keeps no frames.
package X;

import android.graphics.Bitmap;

import app.core.CloseableReference;

public class FrameCallback {
    /** A frame just rendered. */
    public void onIntermediateResult(int frameNumber, Bitmap bitmap) {
    }

    /** A frame rendered before, as a new reference the caller closes; null when not kept. */
    public CloseableReference<Bitmap> getCachedBitmap(int frameNumber) {
        return null;
    }
}
