/*
 * Holds a pixel width and height; the empty constructor gives -1x-1, which isValid rejects like
 * any zero or negative side.
 */
package com.ss.android.vesdklite.utils;

/**
 * A video resolution in pixels; -1 stands for unknown. Valid when both sides are positive.
 */
public class VEResolution {
    public int mWidth;
    public int mHeight;

    public VEResolution() {
        this(-1, -1);
    }

    public VEResolution(VEResolution other) {
        this(other.mWidth, other.mHeight);
    }

    public VEResolution(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public boolean isValid() {
        return mWidth > 0 && mHeight > 0;
    }

    @Override
    public String toString() {
        // Prints as width x height, for example 1280x720, or -1x-1 when unknown.
        return mWidth + "x" + mHeight;
    }
}
