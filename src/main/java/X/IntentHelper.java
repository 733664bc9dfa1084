package X;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The hook every Context.startActivity call of the app goes through just before the start: an
 * activity started from a context that is not an activity (the application, a service) must open
 * a new task, or the platform refuses the start.
 */
public final class IntentHelper {
    private IntentHelper() {
    }

    public static void onStartActivity(Intent intent, Context context) {
        if (intent != null && !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}
