package common;

import android.content.Context;

/** Screen facts. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** A tablet-size screen: the smallest width is at least 600dp. */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
