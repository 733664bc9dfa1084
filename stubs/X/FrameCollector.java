// Stand-in for Fresco's compositor callback over the decoded frames (Fresco is not a dependency of this build): a frame
// already in the list is reused.
package X;

import android.graphics.Bitmap;

import app.core.CloseableReference;

import java.util.List;

public class FrameCollector extends FrameCallback {
    public final List<CloseableReference<Bitmap>> frames;

    public FrameCollector(List<CloseableReference<Bitmap>> frames) {
        this.frames = frames;
    }

    @Override
    public CloseableReference<Bitmap> getCachedBitmap(int frameNumber) {
        return frameNumber >= 0 && frameNumber < frames.size() ? CloseableReference.cloneOrNull(frames.get(frameNumber)) : null;
    }
}
