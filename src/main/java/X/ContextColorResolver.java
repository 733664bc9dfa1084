/*
 * Static wrapper that resolves a colour resource through ContextCompat, which uses the themed
 * lookup on newer platforms and the older call otherwise.
 */
package X;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colours from the context's resources.
 */
public final class ContextColorResolver {
    private ContextColorResolver() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
