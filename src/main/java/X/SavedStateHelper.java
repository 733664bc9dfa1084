/*
 * Logs only the key names of a non-null saved-state bundle; a null bundle, as on an activity's
 * first creation, logs nothing.
 */
package X;

import android.os.Bundle;
import android.util.Log;

/**
 * Debug builds only: traces the saved state an activity is recreated from, before it is
 * restored.
 */
public final class SavedStateHelper {
    private SavedStateHelper() {
    }

    public static void restore(Bundle bundle) {
        if (bundle != null) {
            Log.d("SavedStateHelper", "restoring keys " + bundle.keySet());
        }
    }
}
