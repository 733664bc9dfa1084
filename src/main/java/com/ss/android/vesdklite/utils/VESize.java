/*
 * Holds a mutable pixel width and height with no validity check; toString prints them as, for
 * example, 720x1280.
 */
package com.ss.android.vesdklite.utils;

/**
 * A width and height in pixels.
 */
public class VESize {
    public int width;
    public int height;

    public VESize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
