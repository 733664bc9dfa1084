package app.core;

import android.content.res.Resources;

public final class DisplayUtils2 {
    /**
     * The pixel size, unrounded, of a length in dp on the current display.
     */
    public static float toDp(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
