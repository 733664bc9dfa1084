package app.core;

/** Information about how to paint a single frame over the canvas with an animated image. */
public final class FrameInfo {

    /**
     * Offsets and size place the frame's rectangle on the canvas; e.g. offset 10,20 and size 50x40
     * cover x 10..59 and y 20..59.
     */
    public final int xOffset;
    public final int yOffset;
    public final int width;
    public final int height;
    public final BlendMode blendMode;
    public final DisposeMode disposeMode;

    public FrameInfo(
            int xOffset,
            int yOffset,
            int width,
            int height,
            BlendMode blendMode,
            DisposeMode disposeMode) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.width = width;
        this.height = height;
        this.blendMode = blendMode;
        this.disposeMode = disposeMode;
    }
}
