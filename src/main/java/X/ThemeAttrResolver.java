/*
 * A static helper that turns a theme attribute into a colour int.
 */
package X;

import android.content.Context;
import android.util.TypedValue;

/**
 * Values of theme attributes.
 */
public final class ThemeAttrResolver {
    private ThemeAttrResolver() {
    }

    /** The colour the context's theme gives attr, or null when the theme does not set it. */
    public static Integer resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        // The true argument follows references, so value holds the final resolved value.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return null;
        }
        // A resource id means the colour comes from a resource, and getColor gives a colour state
        // list's default colour.
        if (value.resourceId != 0) {
            return context.getColor(value.resourceId);
        }
        // Otherwise only an inline colour literal counts; a dimension or a string gives null.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return null;
    }
}
