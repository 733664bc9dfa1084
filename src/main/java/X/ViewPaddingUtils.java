/*
 * Partial padding update for one view: top and bottom are resolved once, then start and end go
 * through either the relative or the absolute setter.
 */
package X;

import android.view.View;

/** Sets some of a view's paddings, keeping the others (null = keep); relative means start/end instead of left/right. */
public final class ViewPaddingUtils {
    private ViewPaddingUtils() {
    }

    public static void updatePadding(View view, Integer start, Integer top, Integer end, Integer bottom, boolean relative) {
        int t = top != null ? top : view.getPaddingTop();
        int b = bottom != null ? bottom : view.getPaddingBottom();
        // Relative mode reads and writes start/end, which map to right/left in right-to-left
        // layouts; e.g. start=8 under RTL sets the right padding to 8.
        if (relative) {
            view.setPaddingRelative(start != null ? start : view.getPaddingStart(), t,
                    end != null ? end : view.getPaddingEnd(), b);
        } else {
            view.setPadding(start != null ? start : view.getPaddingLeft(), t,
                    end != null ? end : view.getPaddingRight(), b);
        }
    }
}
