/*
 * Two static lookups: one probes a single AppCompat attribute, and the other scans a list of
 * attributes for the first colour that is set.
 */
package X;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

/** Theme lookups of the Tux widgets. */
public final class ThemeAttrUtils {
    private ThemeAttrUtils() {
    }

    /** The context theme's AppCompat colorPrimary, or null when the theme is not an AppCompat theme. */
    public static TypedValue getAppCompatTheme(Context context) {
        TypedValue value = new TypedValue();
        // Returns the raw TypedValue, not a colour; callers read it themselves.
        return context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true) ? value : null;
    }

    /** The colour of the first of attrs the theme (or the defStyleAttr style) defines; null when it defines none. */
    public static Integer resolveFirstDefined(Context context, int[] attrs, int defStyleAttr) {
        // No attribute set and no default style resource are passed, so values come only from the
        // theme and defStyleAttr.
        TypedArray array = context.obtainStyledAttributes(null, attrs, defStyleAttr, 0);
        try {
            for (int i = 0; i < attrs.length; i++) {
                // The order of attrs sets priority; e.g. with only attrs[1] defined, its colour is
                // returned.
                if (array.hasValue(i)) {
                    return array.getColor(i, 0);
                }
            }
            return null;
        } finally {
            // Recycled in finally, so the array is released even on the early return.
            array.recycle();
        }
    }
}
