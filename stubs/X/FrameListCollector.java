// Stand-in for Fresco's compositor callback over the preview frames (Fresco is not a dependency of this build): a
// frame already in the list is reused.
package X;

import android.graphics.Bitmap;

import app.core.CloseableReference;

import java.util.List;

public final class FrameListCollector extends FrameCollector {
    public FrameListCollector(List<CloseableReference<Bitmap>> frames) {
        super(frames);
    }
}
