// Stand-in for Fresco's animated drawable backend (Fresco is not a dependency of this build): the frames of a decoded
// animation to render (frameStep: every how many frames one is rendered, 1 = each).
package X;

import android.graphics.Rect;

import app.core.AnimatedImage;
import app.core.AnimatedImageResult;

public final class FrameReader {
    public final AnimatedImageResult result;
    public final AnimatedImage frameSet;
    public final Rect bounds;
    public int frameStep = 1;

    public FrameReader(AnimatedImageResult result, Rect bounds) {
        this.result = result;
        this.frameSet = result.image;
        this.bounds = bounds;
    }

    public int getFrameCount() {
        return frameSet.getFrameCount();
    }
}
