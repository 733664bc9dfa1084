/*
 * getScreenWidth uses the system Resources and needs no Context. isLargeScreen uses the given
 * context's configuration, where 600dp counts as large and 599dp does not.
 */
package common;

import android.content.Context;

/** Screen facts. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** The display's width in px. */
    public static int getScreenWidth() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** A tablet-size screen: the smallest width is at least 600dp. */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
