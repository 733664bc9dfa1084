/*
 * Keeps a weak reference to the most recently resumed activity.
 */
package app.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity resumed last, held weakly; cleared when that activity pauses.
 */
public final class ActivityTracker {
    public static volatile WeakReference<Activity> resumedActivity;

    /**
     * Overwrites any earlier reference, so the latest resume wins.
     */
    public static void onResume(Activity activity) {
        resumedActivity = new WeakReference<>(activity);
    }

    public static void onPause(Activity activity) {
        WeakReference<Activity> ref = resumedActivity;
        // Only the tracked activity can clear it; a late pause from an older activity leaves the
        // newer one in place.
        if (ref != null && ref.get() == activity) {
            resumedActivity = null;
        }
    }
}
