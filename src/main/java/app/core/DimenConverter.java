/*
 * Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
 */
package app.core;

public final class DimenConverter {
    /**
     * Rounds a pixel size to whole pixels.
     */
    public static int toPx(float px) {
        return Math.round(px);
    }
}
