package com.ss.android.vesdklite.editor.frame;

import X.VEClip;

import com.ss.android.vesdklite.utils.VEResolution;

/**
 * One video frame of the lite editor: a GL texture and its size, the clip it came from, its
 * timeline time (mPts), and whether it ends the stream. generateEOFFrame() is the end marker a
 * decoder hands out when it has no frame.
 */
public class VEFrameLite {
    public int mTexture;
    public int width;
    public int height;
    public VEClip clip;
    public long mPts = -1;
    public boolean isEndOfStream;

    public VEFrameLite(int textureId, int width, int height) {
        this.mTexture = textureId;
        this.width = width;
        this.height = height;
    }

    public static VEFrameLite generateEOFFrame() {
        VEFrameLite frame = new VEFrameLite(0, -1, -1);
        frame.isEndOfStream = true;
        return frame;
    }

    public VEResolution getRes() {
        return new VEResolution(width, height);
    }
}
