/*
 * Reads the layout direction from the context's current resource configuration each time it is
 * called; nothing is cached.
 */
package X;

import android.content.Context;
import android.view.View;

/**
 * Whether the context lays out right to left.
 */
public final class RtlUtils {
    private RtlUtils() {
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
