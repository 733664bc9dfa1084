/*
 * Reads three theme attributes and the display density from a Context once, at construction, and
 * keeps them in final fields. An attribute that does not resolve falls back to false or 0.
 */
package app.core;

import android.content.Context;
import android.util.TypedValue;

import com.tiktok.lite.go.R;

public final class ThemeAttributes {
    public final boolean forceStatusBarAppearance;
    public final int colorPrimary;
    public final int colorPrimaryDark;
    public final float density;

    public ThemeAttributes(Context context) {
        TypedValue value = ThemeAttributes2.resolveAttribute(context, R.attr.axn);
        // type 18 is a boolean attribute
        forceStatusBarAppearance = value != null && value.type == 18 && value.data != 0;
        TypedValue primaryValue = ThemeAttributes2.resolveAttribute(context, R.attr.axm);
        // The attribute's raw data word is stored as the color value.
        colorPrimary = primaryValue != null ? primaryValue.data : 0;
        TypedValue primaryDarkValue = ThemeAttributes2.resolveAttribute(context, R.attr.asx);
        colorPrimaryDark = primaryDarkValue != null ? primaryDarkValue.data : 0;
        // Taken from this context's resources, so it reflects that context's display metrics.
        density = context.getResources().getDisplayMetrics().density;
    }
}
