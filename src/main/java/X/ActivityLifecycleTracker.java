package X;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import app.core.ActivityTracker;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lifecycle hooks that activities call from their own callbacks: each activity's last stage, and
 * the resumed activity (app.core.ActivityTracker).
 */
public final class ActivityLifecycleTracker {
    public static final Map<Activity, Lifecycle.State> stages = new WeakHashMap<>();

    private ActivityLifecycleTracker() {
    }

    public static synchronized void onCreate(Activity activity, Bundle savedInstanceState) {
        stages.put(activity, Lifecycle.State.CREATED);
    }

    public static synchronized void onStart(Activity activity) {
        stages.put(activity, Lifecycle.State.STARTED);
    }

    public static synchronized void onResume(Activity activity) {
        stages.put(activity, Lifecycle.State.RESUMED);
        ActivityTracker.onResume(activity);
    }

    public static synchronized void onPause(Activity activity) {
        stages.put(activity, Lifecycle.State.STARTED);
        ActivityTracker.onPause(activity);
    }

    public static synchronized void onStop(Activity activity) {
        stages.put(activity, Lifecycle.State.CREATED);
    }

    public static synchronized void onDestroy(Activity activity) {
        stages.remove(activity);
    }
}
