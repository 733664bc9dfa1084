/*
 * Static hooks that an activity calls from its own lifecycle methods; only resume and pause are
 * forwarded to ActivityTracker, and the other hooks are empty.
 */
package X;

import android.app.Activity;
import android.os.Bundle;

import app.core.ActivityTracker;

/**
 * Lifecycle hooks that activities call from their own callbacks: the resumed activity goes to
 * app.core.ActivityTracker; the other stages need nothing here.
 */
public final class ActivityLifecycleTracker {
    private ActivityLifecycleTracker() {
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
        ActivityTracker.onResume(activity);
    }

    /**
     * Forwarded like onResume, so ActivityTracker receives both edges of each foreground span.
     */
    public static void onPause(Activity activity) {
        ActivityTracker.onPause(activity);
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
