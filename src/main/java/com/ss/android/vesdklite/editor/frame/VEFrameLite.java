package com.ss.android.vesdklite.editor.frame;

/**
 * One video frame handed to the effect engine: a GL texture and its size.
 */
public class VEFrameLite {
    public int textureId;
    public int width;
    public int height;

    public VEFrameLite(int textureId, int width, int height) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }
}
