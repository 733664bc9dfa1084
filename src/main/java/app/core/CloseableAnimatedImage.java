/*
 * An animated image whose only mutable state is the result field. Every getter reads that field
 * under the object's monitor and reports 0 once it is null. close moves the result to null under
 * the lock and releases it outside the lock. A second close finds null and releases nothing, and
 * isClosed reports true from then on.
 */
package app.core;

/**
 * A decoded animated image the pipeline hands out (Fresco's CloseableAnimatedImage): the animation's decoded frames and
 * the options it was decoded with. Closing releases the frames.
 */
public class CloseableAnimatedImage extends CloseableImage {
    private AnimatedImageResult result;
    public final DecodeOptions options;

    public CloseableAnimatedImage(AnimatedImageResult result, DecodeOptions options) {
        this.result = result;
        this.options = options;
    }

    public synchronized AnimatedImageResult getImageResult() {
        return result;
    }

    /** The kind of image: 2 for an animation (1 is a still bitmap). */
    @Override
    public int getImageType() {
        return 2;
    }

    @Override
    public QualityInfo getQualityInfo() {
        // Always reports full quality, whatever the decode options were.
        return ImageExtra.FULL_QUALITY;
    }

    @Override
    public synchronized boolean isClosed() {
        return result == null;
    }

    @Override
    public synchronized int getWidth() {
        return result == null ? 0 : result.image.getWidth();
    }

    @Override
    public synchronized int getHeight() {
        return result == null ? 0 : result.image.getHeight();
    }

    @Override
    public synchronized int getSizeInBytes() {
        return result == null ? 0 : result.image.getSizeInBytes();
    }

    @Override
    public void close() {
        AnimatedImageResult toRelease;
        synchronized (this) {
            toRelease = result;
            result = null;
        }
        if (toRelease != null) {
            // Released outside the monitor, so release work never holds this image's lock and
            // other getters are not blocked.
            toRelease.release();
        }
    }
}
