/*
 * Feeds activity lifecycle events into ActivityTracker3: each callback forwards a numeric code
 * through dispatchLifecycle and updates shared tracker state. A resumed counter decides foreground
 * versus background. Each return to the foreground is classified into launchType and launchTime
 * from coldStart, the last paused class name, createdSinceBackground and restoredFromState. Those
 * flags are written in onActivityCreated and onActivityPaused, so the classification relies on
 * Android's order of created, paused and resumed calls. The fields are plain and unsynchronized.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Forwards lifecycle callbacks to the owner with codes created 0, started 1, resumed 2, paused 3,
 * stopped 4, destroyed 5, and tracks foreground state.
 */
public final class ActivityTrackerCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Tracker whose instance fields these callbacks update; the launch-classification flags are
     * static on ActivityTracker3.
     */
    public final ActivityTracker3 owner;

    public ActivityTrackerCallbacks(ActivityTracker3 activityTracker3) {
        this.owner = activityTracker3;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // True exactly when bundle is non-null, meaning the activity is recreated from saved
        // state.
        ActivityTracker3.restoredFromState = bundle instanceof Object;
        this.owner.dispatchLifecycle(activity, 0);
        // Records a creation since the last background; onActivityResumed uses it to tell type 4
        // from type 3.
        ActivityTracker3.createdSinceBackground = true;
        // Weak reference, so tracking does not keep a destroyed activity reachable.
        this.owner.activityRefs.add(new WeakReference<>(activity));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        this.owner.dispatchLifecycle(activity, 5);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ActivityTracker3 tracker = this.owner;
        tracker.getClass();
        // Stored as a class name, so a new instance of the same activity class later matches it.
        tracker.lastPausedActivity = activity.getClass().getName();
        ActivityTracker3 current = this.owner;
        // Reaching zero resumed activities means background; a negative count from an unmatched
        // pause is clamped back to 0.
        int i = current.resumedCount - 1;
        // Example: going from A to B pauses A first (count 1 to 0, foreground false), then resumes
        // B (0 to 1, foreground true); B's class differs from A, so only a cold start changes
        // launchType.
        current.resumedCount = i;
        if (i == 0) {
            // Cleared here so that only creations after going to background count toward type 4.
            current.foreground = false;
            ActivityTracker3.createdSinceBackground = false;
        } else if (i < 0) {
            current.resumedCount = 0;
            current.foreground = false;
            ActivityTracker3.createdSinceBackground = false;
        }
        // Dispatched after the counter and flags change, so listeners see the new foreground
        // state.
        current.dispatchLifecycle(activity, 3);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Dispatch happens before the count changes here, but after it in onActivityPaused.
        this.owner.dispatchLifecycle(activity, 2);
        this.owner.getClass();
        // Class name of the resumed activity, compared below against lastPausedActivity.
        String name = activity.getClass().getName();
        // Read once so every branch below stores the same wall-clock millisecond value.
        long currentTimeMillis = System.currentTimeMillis();
        ActivityTracker3 tracker = this.owner;
        // Counted before the foreground check, so every resume is counted even when it is not
        // classified.
        tracker.resumedCount++;
        // Coming back to the foreground: classify the launch type.
        if (!tracker.foreground) {
            tracker.foreground = true;
            // The first foreground entry after a cold start is type 1, though the branch below may
            // overwrite it.
            if (ActivityTracker3.coldStart) {
                ActivityTracker3.coldStart = false;
                ActivityTracker3.launchType = 1;
                ActivityTracker3.launchTime = currentTimeMillis;
            }
            ActivityTracker3 current = this.owner;
            if (name.equals(current.lastPausedActivity)) {
                // Same activity as last paused: newly created and not restored gives type 4, not
                // created since background gives type 3, and restored after creation keeps the
                // earlier type.
                if (ActivityTracker3.createdSinceBackground && !ActivityTracker3.restoredFromState) {
                    // Example: the app goes to background from X, X is recreated without saved
                    // state and resumed; createdSinceBackground is true and restoredFromState
                    // false, giving type 4.
                    ActivityTracker3.launchType = 4;
                    ActivityTracker3.launchTime = currentTimeMillis;
                } else if (!ActivityTracker3.createdSinceBackground) {
                    // Example: X goes to background and comes back without being recreated; the
                    // pause left createdSinceBackground false, giving type 3.
                    ActivityTracker3.launchType = 3;
                    ActivityTracker3.launchTime = currentTimeMillis;
                }
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.owner.dispatchLifecycle(activity, 1);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        this.owner.dispatchLifecycle(activity, 4);
    }
}
