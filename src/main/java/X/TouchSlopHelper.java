/*
 * Returns ViewConfiguration's scaled touch slop, in pixels for the given context's display
 * density; the class cannot be instantiated.
 */
package X;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * The distance a touch may move before it counts as a scroll.
 */
public final class TouchSlopHelper {
    private TouchSlopHelper() {
    }

    public static int getTouchSlop(Context context) {
        return ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
