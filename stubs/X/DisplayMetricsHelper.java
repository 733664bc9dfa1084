// Stand-in for the Lynx engine's display metrics helper: dip to px by the screen density.
package X;

import android.content.res.Resources;

public final class DisplayMetricsHelper {
    private DisplayMetricsHelper() {
    }

    public static float dipToPx(double dip) {
        return (float) (dip * Resources.getSystem().getDisplayMetrics().density);
    }
}
