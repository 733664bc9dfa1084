package app.core;

/** Interface for animated image. */
public interface AnimatedImage {

    int getWidth();

    int getHeight();

    AnimatedFrame getFrame(int frameNumber);

    int getDecodeStatus();

    int getFrameCount();

    int[] getFrameDurations();

    int getLoopCount();

    AnimatedImage cloneOrNull();

    int getSizeInBytes();

    /**
     * Returns placement and blend and dispose settings for one frame, as held in FrameInfo.
     */
    FrameInfo getFrameInfo(int frameNumber);

    boolean doesRenderSupportScaling();

    /**
     * Gets the format of this image.
     */
    FormatInfo getImageFormat();
}
