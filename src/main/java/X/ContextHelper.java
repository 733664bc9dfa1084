/*
 * Static helper that walks a context's wrapper chain to reach its activity.
 */
package X;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Context helpers. */
public final class ContextHelper {
    private ContextHelper() {
    }

    /** The activity the context is, or wraps; null when there is none. */
    public static Activity findActivity(Context context) {
        // Unwraps one base context at a time. An Activity is itself a ContextWrapper, so it is
        // caught inside the loop. The walk stops at the first context that is not a wrapper, or at
        // null, and then returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
