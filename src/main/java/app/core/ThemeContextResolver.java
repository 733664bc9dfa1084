/*
 * Walks a context's wrapper chain from the outside in and returns the first theme wrapper it
 * finds.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the themed context (an android or appcompat ContextThemeWrapper, which every activity is)
 * that a context is or wraps; null when there is none, as for the application context.
 */
public final class ThemeContextResolver {
    public static Context findThemedContext(Context context) {
        Context current = context;
        while (current != null) {
            // Checked before unwrapping, so when one theme wrapper wraps another, the outer one is
            // returned.
            if (current instanceof android.view.ContextThemeWrapper || current instanceof androidx.appcompat.view.ContextThemeWrapper) {
                return current;
            }
            // A context that is not a wrapper cannot be unwrapped any further.
            if (!(current instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            // A wrapper whose base is itself would loop forever, so it ends the walk with null
            // instead.
            if (base == current) {
                return null;
            }
            current = base;
        }
        return null;
    }
}
