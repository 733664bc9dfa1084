/*
 * JPEG is the only constant, so every saved image uses it.
 */
package support;

/**
 * The file format a compiled image is saved in.
 */
public enum ImageFormat {
    JPEG
}
