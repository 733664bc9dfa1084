/*
 * Each call reads fresh display metrics from Resources.getSystem, so nothing is cached and width
 * and height can differ between calls.
 */
package app.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenSize {
    /** Width and height of the screen in pixels. */
    public static int[] getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Element 0 is the width and element 1 the height.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
