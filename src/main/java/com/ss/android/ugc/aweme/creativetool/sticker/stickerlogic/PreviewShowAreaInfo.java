/*
 * A mutable holder of eight public int fields with no behaviour of its own. Callers set the
 * container size and offsets and the video's display rectangle by direct assignment.
 */
package com.ss.android.ugc.aweme.creativetool.sticker.stickerlogic;

/**
 * Where the preview shows: the container (width, height, offsets) and the video inside it (display size and position).
 */
public final class PreviewShowAreaInfo {
    public int width;
    public int height;
    public int horizontalOffset;
    public int verticalOffset;
    public int displayWidth;
    public int displayHeight;
    public int displayLeft;
    public int displayTop;

    /**
     * Every value starts at zero.
     */
    public PreviewShowAreaInfo(int i) {
    }
}
