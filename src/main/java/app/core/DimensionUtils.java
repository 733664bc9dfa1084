/*
 * dp reads the system resources' density, not a Context, so 16 dp on a density-2.0 screen gives
 * 32.0. getStatusBarHeight looks up the platform dimen by name.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

public final class DimensionUtils {
    /** Pixels for the given dp on this device's screen. */
    public static float dp(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Height of the status bar from the platform's status_bar_height dimension; 0 without one. */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
