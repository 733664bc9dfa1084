/*
 * Color helpers for views: one resolves a theme attribute through the view's context, the other
 * fades a color and blends it over a background.
 */
package app.core;

import android.graphics.Color;
import android.view.View;

public final class ThemeColorUtils {
    public static int resolveColor(int attr, View view) {
        // Uses the view's own context, so a theme overlay on that view applies to the lookup.
        return ThemeAttributes2.resolveAttribute(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    /**
     * With an opaque background the result is opaque, and the RGB of color is blended in by its
     * scaled alpha.
     */
    public static int applyAlpha(int backgroundColor, float alphaScale, int color) {
        // Scales only the color's own alpha, then composites it over the background. For example,
        // alpha 200 at scale 0.5 becomes 100.
        return androidx.core.graphics.ColorUtils.compositeColors(androidx.core.graphics.ColorUtils.setAlphaComponent(color, Math.round(((float) Color.alpha(color)) * alphaScale)), backgroundColor);
    }
}
