/*
 * Wraps a Context in an OverlayContext for the theme overlay resource named by an attribute,
 * resolved from the attribute set, defStyleAttr and defStyleRes. The input is returned unchanged
 * when that resource id is 0 or when the context is already an OverlayContext with the same id.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.tiktok.lite.go.R;

public final class ThemeOverlayHelper {
    public static final int[] THEME_OVERLAY_ATTRS = new int[]{16842752, R.attr.c_3};
    public static final int[] THEME_OVERLAY_RES_ID_ATTRS = new int[]{R.attr.bsz};

    public static Context wrapThemeContext(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, THEME_OVERLAY_RES_ID_ATTRS, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        // Comparing ids keeps repeated calls from stacking a second identical wrapper.
        boolean alreadyWrapped = (context instanceof OverlayContext) && ((OverlayContext) context).themeResId == resourceId;
        if (!(resourceId == 0 || alreadyWrapped)) {
            OverlayContext overlayContext = new OverlayContext(context, resourceId);
            // This lookup uses the unwrapped context and no default style. The first attribute
            // wins and the second is used only when the first resolves to 0; the chosen style is
            // applied with force, so it overrides values already in the theme.
            TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, THEME_OVERLAY_ATTRS);
            int themeId = obtainStyledAttributes2.getResourceId(0, 0);
            int resourceId2 = obtainStyledAttributes2.getResourceId(1, 0);
            obtainStyledAttributes2.recycle();
            if (themeId == 0) {
                themeId = resourceId2;
            }
            if (themeId != 0) {
                overlayContext.getTheme().applyStyle(themeId, true);
            }
            context = overlayContext;
        }
        return context;
    }
}
