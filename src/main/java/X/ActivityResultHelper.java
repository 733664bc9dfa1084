package X;

import android.app.Activity;

/**
 * Result of the in-app update flow (request code 19): whether the user confirmed the update.
 */
public final class ActivityResultHelper {
    public static final ActivityResultHelper INSTANCE = new ActivityResultHelper();

    public static volatile boolean userConfirmedUpdate;

    private ActivityResultHelper() {
    }

    public static void handleResult(int resultCode) {
        userConfirmedUpdate = resultCode == Activity.RESULT_OK;
    }
}
