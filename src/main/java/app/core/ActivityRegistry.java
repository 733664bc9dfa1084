/*
 * Holds the app's activity-level state in static fields and gives getters for the current top
 * activity. topActivityRef follows resume and pause, so it is null between a pause and the next
 * resume. topMarkedActivityRef follows the creation and destruction of ActivityMarker activities.
 * Each ListenerList field receives one entry per matching lifecycle event.
 */
package app.core;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static activity state filled by ActivityStateCallbacks. Records hold their activities by weak
 * reference, so the activities they record can still be collected.
 */
public final class ActivityRegistry {
    public static boolean hasStarted;
    /**
     * Starts true, so code that reads it before any activity starts sees the app as in the
     * background.
     */
    public static volatile boolean isAppBackground = true;
    public static volatile boolean isForeground;
    public static volatile long lastStopTime;
    /**
     * AppContextManager.init flips this once, so lifecycle callbacks are registered only on its
     * first call.
     */
    public static final AtomicBoolean callbacksRegistered = new AtomicBoolean(false);
    public static final ListenerList<ActivityRecord> createdRecords = new ListenerList<>();
    public static final ListenerList<WeakReference<Activity>> destroyedRecords = new ListenerList<>();
    public static final ListenerList<WeakReference<Activity>> pausedRecords = new ListenerList<>();
    public static final ListenerList<WeakReference<Activity>> resumedRecords = new ListenerList<>();
    public static final ListenerList<ActivityRecord> savedStateRecords = new ListenerList<>();
    public static final ListenerList<WeakReference<Activity>> startedRecords = new ListenerList<>();
    public static final ListenerList<WeakReference<Activity>> stoppedRecords = new ListenerList<>();
    public static final ListenerList<Application> applicationRefs = new ListenerList<>();
    public static final ListenerList<Boolean> visibilityListeners = new ListenerList<>();
    public static final ListenerList<Object> settingsObservers = new ListenerList<>();
    /**
     * Started minus stopped activities; the steps from 0 to 1 and from 1 to 0 mark the moves to
     * foreground and background.
     */
    public static int startedCount;
    public static WeakReference<Activity> topActivityRef;
    public static WeakReference<Activity> topMarkedActivityRef;

    public static void setTopActivity(Activity activity) {
        // Passing null clears the top activity instead of wrapping null.
        topActivityRef = activity == null ? null : new WeakReference<>(activity);
    }

    public static Activity getTopActivity() {
        WeakReference<Activity> weakReference = topActivityRef;
        // Returns null both when nothing is recorded and when the recorded activity has been
        // collected.
        return weakReference != null ? (Activity) weakReference.get() : null;
    }

    public static Activity getTopMarkedActivity() {
        WeakReference<Activity> weakReference = topMarkedActivityRef;
        return weakReference != null ? (Activity) weakReference.get() : null;
    }

    public static boolean isTopActivityMarked() {
        // False whenever no activity is resumed, because pausing clears the top activity.
        if (getTopActivity() instanceof ActivityMarker) {
            return true;
        }
        return false;
    }

    public static BaseActivity getTopSceneActivity() {
        Activity topActivity = getTopActivity();
        if (!(topActivity instanceof BaseActivity)) {
            return null;
        }
        BaseActivity baseActivity = (BaseActivity) topActivity;
        // Only an activity that is neither finishing nor destroyed is returned, so callers get
        // null during teardown.
        if ((baseActivity == null || baseActivity.isFinishing() || baseActivity.isDestroyed()) ? false : true) {
            return baseActivity;
        }
        return null;
    }
}
