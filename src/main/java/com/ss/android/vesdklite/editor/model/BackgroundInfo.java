/*
 * The no-argument constructor leaves both sides at -1, so isValid() stays false until real sizes
 * are set; the colours default to 0.
 */
package com.ss.android.vesdklite.editor.model;

/**
 * The canvas background under the clips: its size in pixels and the gradient's two colours.
 * Valid once both sides are positive.
 */
public class BackgroundInfo {
    public int width = -1;
    public int height = -1;
    public int beginColor;
    public int endColor;

    public BackgroundInfo() {
    }

    public BackgroundInfo(int width, int height, int beginColor, int endColor) {
        this.width = width;
        this.height = height;
        this.beginColor = beginColor;
        this.endColor = endColor;
    }

    public boolean isValid() {
        return width > 0 && height > 0;
    }
}
