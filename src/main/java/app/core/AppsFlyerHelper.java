/*
 * Static helper that starts an activity from any Context, adding FLAG_ACTIVITY_NEW_TASK when the
 * context is not an Activity.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The app's AppsFlyer glue: starting an activity from any context.
 */
public final class AppsFlyerHelper {
    private AppsFlyerHelper() {
    }

    /** A context that is not an activity starts the activity in a new task. */
    public static void startActivityWithHook(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Android needs a new task when an activity is started outside an activity context;
            // the flag is added to the caller's intent object itself.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
