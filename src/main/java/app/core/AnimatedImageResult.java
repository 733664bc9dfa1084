/*
 * Holds an animated image plus optional bitmap references for its first frame and for individual
 * frames, built either from the image alone or from an AnimatedImageResultBuilder. The getters and
 * release share the object's lock, so a reader never sees the frames half-cleared. After release,
 * the frame getters yield null or false.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.List;

/** An animated image together with references to its decoded frames. */
public final class AnimatedImageResult {

    public final AnimatedImage image;
    public final int frameCount;
    public CloseableReference<Bitmap> firstFrame;
    public List<CloseableReference<Bitmap>> frames;
    public String sourceId;
    public boolean prefetched;

    public AnimatedImageResult(AnimatedImage image) {
        if (image == null) {
            throw new NullPointerException();
        }
        this.image = image;
        // Only the builder constructor sets a frame count, so an image-only result keeps 0 and
        // holds no frame references.
        frameCount = 0;
    }

    public AnimatedImageResult(AnimatedImageResultBuilder builder) {
        AnimatedImage builderImage = builder.image;
        if (builderImage == null) {
            throw new NullPointerException();
        }
        this.image = builderImage;
        this.frameCount = builder.frameCount;
        // The builder's references go through cloneOrNull and cloneAll instead of being stored
        // directly, because build() closes the builder's own references right after this
        // constructor returns.
        this.firstFrame = CloseableReference.cloneOrNull(builder.firstFrame);
        this.frames = CloseableReference.cloneAll(builder.frames);
        this.prefetched = builder.prefetched;
    }

    public synchronized CloseableReference<Bitmap> getFirstFrameRef() {
        return CloseableReference.cloneOrNull(firstFrame);
    }

    public synchronized CloseableReference<Bitmap> getFrameRef(int index) {
        if (frames != null) {
            // The index must lie within the frames list, since List.get throws for an out-of-range
            // index.
            return CloseableReference.cloneOrNull(frames.get(index));
        } else {
            return null;
        }
    }

    public synchronized boolean hasFrame(int index) {
        return frames != null && frames.get(index) != null;
    }

    public synchronized void release() {
        CloseableReference.closeSafely(firstFrame);
        firstFrame = null;
        CloseableReference.closeSafely(frames);
        frames = null;
    }
}
