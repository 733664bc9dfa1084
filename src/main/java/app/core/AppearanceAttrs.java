/*
 * Resolves colour-state-list and drawable attributes by loading the referenced resource through
 * CompatResources first. It falls back to the array's own conversion when the attribute is an
 * inline value or that load returns null. It also reports whether the device font scale is large.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public final class AppearanceAttrs {
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int i) {
        int resourceId;
        // getResourceId returns 0 for an inline value such as a literal colour, so only real
        // resource references go through CompatResources.
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            ColorStateList colorStateList = CompatResources.getColorStateList(context, resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        return typedArray.getColorStateList(i);
    }

    public static ColorStateList getColorStateListFromHolder(Context context, AttributeHolder attributeHolder, int i) {
        int resourceId;
        if (attributeHolder.array.hasValue(i) && (resourceId = attributeHolder.array.getResourceId(i, 0)) != 0) {
            ColorStateList colorStateList = CompatResources.getColorStateList(context, resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        // The fallback goes through the holder's getColorStateList rather than the raw array.
        return attributeHolder.getColorStateList(i);
    }

    public static Drawable getDrawable(Context context, TypedArray typedArray, int i) {
        int resourceId;
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            Drawable drawable = CompatResources.getDrawable(context, resourceId);
            if (drawable != null) {
                return drawable;
            }
        }
        return typedArray.getDrawable(i);
    }

    public static boolean isLargeFontScale(Context context) {
        // A scale of exactly 1.3 counts as large; 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
