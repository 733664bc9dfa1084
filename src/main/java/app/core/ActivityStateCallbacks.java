/*
 * Turns each Android lifecycle callback into an update of ActivityRegistry. It tracks the top
 * activity and the marked activity, and it counts started activities to detect moves between
 * foreground and background. It also appends a record of each event to the matching ListenerList,
 * wrapping the activity in a WeakReference or an ActivityRecord. AppContextManager.init registers
 * one instance, on its first call only.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ActivityStateCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Added to applicationRefs whenever an activity is destroyed while no activity is started.
     */
    public final Application application;

    public ActivityStateCallbacks(Application application) {
        this.application = application;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        if (activity instanceof ActivityMarker) {
            ActivityRegistry.isForeground = false;
            ActivityRegistry.topMarkedActivityRef = null;
        }
        if (activity instanceof SecondaryActivityMarker) {
            // Destroying a secondary activity clears the marked state only when the tracked
            // activity is gone or is not an ActivityMarker, so a live marked activity keeps it.
            WeakReference weakReference = ActivityRegistry.topMarkedActivityRef;
            Object tracked = weakReference != null ? weakReference.get() : null;
            if (!(tracked instanceof ActivityMarker)) {
                ActivityRegistry.topMarkedActivityRef = null;
                ActivityRegistry.isForeground = false;
            }
        }
        ActivityRegistry.destroyedRecords.add(new WeakReference<>(activity));
        if (ActivityRegistry.startedCount == 0) {
            ActivityRegistry.applicationRefs.add(this.application);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Android pauses the old activity before it resumes the next one, so the top activity is
        // null for a moment in between.
        ActivityRegistry.setTopActivity(null);
        ActivityRegistry.pausedRecords.add(new WeakReference<>(activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ActivityRegistry.setTopActivity(activity);
        ActivityRegistry.resumedRecords.add(new WeakReference<>(activity));
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        ActivityRegistry.startedRecords.add(new WeakReference<>(activity));
        // Only the first start, from 0 to 1, posts false to visibilityListeners. For example,
        // starting B while A is started raises the count to 2 and posts nothing.
        ActivityRegistry.startedCount++;
        if (ActivityRegistry.startedCount == 1) {
            ActivityRegistry.isAppBackground = false;
            ActivityRegistry.visibilityListeners.add(Boolean.valueOf(ActivityRegistry.isAppBackground));
        }
        ActivityRegistry.hasStarted = true;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ActivityRegistry.startedCount--;
        // The last stop, from 1 to 0, records lastStopTime in wall-clock milliseconds before
        // posting true.
        if (ActivityRegistry.startedCount == 0) {
            ActivityRegistry.isAppBackground = true;
            ActivityRegistry.lastStopTime = System.currentTimeMillis();
            ActivityRegistry.visibilityListeners.add(Boolean.valueOf(ActivityRegistry.isAppBackground));
        }
        ActivityRegistry.stoppedRecords.add(new WeakReference<>(activity));
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity instanceof ActivityMarker) {
            ActivityRegistry.isForeground = true;
            ActivityRegistry.topMarkedActivityRef = new WeakReference<>(activity);
        }
        // Recorded for every activity, marked or not, together with its saved-state bundle.
        ActivityRegistry.createdRecords.add(new ActivityRecord(activity, bundle));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        ActivityRegistry.savedStateRecords.add(new ActivityRecord(activity, bundle));
    }
}
