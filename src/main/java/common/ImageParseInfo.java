/*
 * Plain mutable holder filled in one constructor call; nothing here applies the rotation to width
 * or height.
 */
package common;

/**
 * What the lite editor read from an image file's header: its stored size in pixels and the
 * rotation (degrees clockwise) its EXIF orientation asks for.
 */
public class ImageParseInfo {
    public int width;
    public int height;
    public int rotation;

    public ImageParseInfo(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
