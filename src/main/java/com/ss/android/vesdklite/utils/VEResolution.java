package com.ss.android.vesdklite.utils;

/**
 * A video resolution in pixels; -1 stands for unknown.
 */
public class VEResolution {
    public int mWidth;
    public int mHeight;

    public VEResolution(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }
}
