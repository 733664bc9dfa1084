// Stand-in for Fresco's animated drawable backend provider (Fresco is not a dependency of this build): a frame reader per
// decoded animation, for the decoder that owns it.
package X;

import android.graphics.Rect;

import app.core.AnimatedImageResult;

public final class FrameReaderFactory {
    public final Object owner;

    public FrameReaderFactory(Object owner) {
        this.owner = owner;
    }

    public FrameReader create(AnimatedImageResult result, Rect bounds) {
        return new FrameReader(result, bounds);
    }
}
