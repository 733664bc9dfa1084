// Stand-in for Fresco's animated image compositor (Fresco is not a dependency of this build): renders one frame into a
// bitmap. A GIF frame drawn from its Movie is already composed with the frames before it, so a frame is drawn on its own
// (or copied from the callback's kept copy).
package X;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import app.core.AnimatedFrame;
import app.core.AnimatedImage;
import app.core.CloseableReference;

public final class FrameRenderer {
    public final FrameReader reader;
    public final FrameCallback callback;

    public FrameRenderer(FrameReader reader, FrameCallback callback) {
        this.reader = reader;
        this.callback = callback;
    }

    public void renderFrame(int frameNumber, Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
        CloseableReference<Bitmap> cached = callback.getCachedBitmap(frameNumber);
        if (cached != null) {
            try {
                canvas.drawBitmap(cached.get(), 0, 0, null);
            } finally {
                cached.close();
            }
            return;
        }
        // Only this frame is drawn, where Fresco's compositor first renders the needed earlier
        // frames from the nearest kept one per their dispose modes.
        AnimatedImage image = reader.frameSet;
        AnimatedFrame frame = image.getFrame(frameNumber);
        try {
            frame.renderFrame(bitmap.getWidth(), bitmap.getHeight(), bitmap);
        } finally {
            frame.dispose();
        }
        callback.onIntermediateResult(frameNumber, bitmap);
    }
}
