/*
 * One-constant enum; its only constant has ordinal 0.
 */
package X;

/**
 * Pixel formats of the lite editor's frame conversions.
 */
public enum PixelFormat {
    VE_PixFmt_YUV420P
}
