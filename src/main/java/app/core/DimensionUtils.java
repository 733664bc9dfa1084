package app.core;

import android.content.res.Resources;

public final class DimensionUtils {
    /** Pixels for the given dp on this device's screen. */
    public static float dp(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
