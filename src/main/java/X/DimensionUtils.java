/*
 * Converts dp to pixels, either rounded using the system display density or unrounded using a
 * given context's density.
 */
package X;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixels with the display's density.
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(float dp) {
        // Rounds half up: for example, 1.5dp at density 3 is 4.5, which gives 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** dp times the context's display density, unrounded. */
    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int roundToInt(float value) {
        return Math.round(value);
    }
}
