/*
 * Rounds float pixel sizes half up: 2.5f gives 3, and -2.5f gives -2.
 */
package app.core;

public final class PixelSizeUtils {
    /** A pixel size rounded to the nearest whole pixel. */
    public static int limit(float px) {
        return Math.round(px);
    }
}
