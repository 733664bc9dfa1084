// Stand-in for Fresco gif-lite's movie-backed animated image (Fresco is not a dependency of this build): the GIF's frames,
// its encoded size and loop count.
package X;

import app.core.AnimatedFrame;
import app.core.AnimatedImage;
import app.core.BlendMode;
import app.core.FormatInfo;
import app.core.FrameInfo;

public final class FrameSet implements AnimatedImage {
    public static final FormatInfo GIF = new FormatInfo("GIF", "gif");

    public final GifFrame[] frames;
    public final int sizeInBytes;
    public final int loopCount;

    public FrameSet(GifFrame[] frames, int sizeInBytes, int loopCount) {
        this.frames = frames;
        this.sizeInBytes = sizeInBytes;
        this.loopCount = loopCount;
    }

    @Override
    public int getWidth() {
        return frames.length > 0 ? frames[0].getWidth() : 0;
    }

    @Override
    public int getHeight() {
        return frames.length > 0 ? frames[0].getHeight() : 0;
    }

    @Override
    public AnimatedFrame getFrame(int frameNumber) {
        return frames[frameNumber];
    }

    @Override
    public int getDecodeStatus() {
        return 0;
    }

    @Override
    public int getFrameCount() {
        return frames.length;
    }

    @Override
    public int[] getFrameDurations() {
        int[] durations = new int[frames.length];
        for (int i = 0; i < frames.length; i++) {
            durations[i] = frames[i].duration;
        }
        return durations;
    }

    @Override
    public int getLoopCount() {
        return loopCount;
    }

    @Override
    public AnimatedImage cloneOrNull() {
        return this;
    }

    @Override
    public int getSizeInBytes() {
        return sizeInBytes;
    }

    @Override
    public FrameInfo getFrameInfo(int frameNumber) {
        GifFrame frame = frames[frameNumber];
        return new FrameInfo(0, 0, frame.getWidth(), frame.getHeight(), BlendMode.BLEND_WITH_PREVIOUS, frame.disposeMode);
    }

    @Override
    public boolean doesRenderSupportScaling() {
        return true;
    }

    @Override
    public FormatInfo getImageFormat() {
        return GIF;
    }
}
