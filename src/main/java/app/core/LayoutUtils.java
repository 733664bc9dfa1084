/*
 * Converts dp to pixels by multiplying by the display density, and reads the layout direction from
 * a context's configuration.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public final class LayoutUtils {
    /**
     * The pixel size, unrounded, of a length in dp on the current display.
     */
    public static float toDp(int dp) {
        // Uses the system display metrics and no rounding: at density 2.75, 10 dp gives 27.5.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * The pixel size of a length in dp on the context's display, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds halves up for positive values: 10 dp at density
        // 2.75 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True when the context's configuration lays text out right to left.
     */
    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
