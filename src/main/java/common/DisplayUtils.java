/*
 * Converts dp to px by the system display density; for example, 8 dp at density 2.75 gives 22.
 */
package common;

import android.content.res.Resources;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
