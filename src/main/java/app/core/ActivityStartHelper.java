/*
 * Picks between a plain start and a start for result from the request code.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts an activity from an activity: for a result when a request code above 0 is given.
 */
public final class ActivityStartHelper {
    public static void startActivity(Activity activity, Intent intent, int requestCode, Bundle options) {
        // A code of 0 or below, e.g. -1, takes the plain start, so onActivityResult is not called
        // for it.
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode, options);
        } else {
            activity.startActivity(intent, options);
        }
    }
}
