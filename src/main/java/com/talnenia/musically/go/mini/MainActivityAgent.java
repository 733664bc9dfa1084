/*
 * Holds one process-wide reference to the current MainActivity and ties a single
 * lifecycle-callbacks object to it. registerMainActivity stores the activity and registers the
 * callbacks with its Application. unRegisterMainActivity removes them and clears the reference.
 * finish acts only on whatever activity is stored.
 */
package com.talnenia.musically.go.mini;

import app.core.MainActivityLifecycleCallbacks;

import android.app.Activity;
import android.app.Application;

public class MainActivityAgent {
    public MainActivity activity;
    public Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new MainActivityLifecycleCallbacks();
    public volatile static MainActivityAgent instance;

    /**
     * Double-checked locking: the volatile field means a thread that sees a non-null instance also
     * sees it fully constructed.
     */
    public static MainActivityAgent getInstance() {
        if (instance == null) {
            synchronized (MainActivityAgent.class) {
                if (instance == null) {
                    instance = new MainActivityAgent();
                }
            }
        }
        return instance;
    }

    public void finish() {
        // Does nothing when no activity is registered or it is already finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void registerMainActivity(MainActivity activity) {
        this.activity = activity;
        if (activity != null && activity.getApplication() != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    public void unRegisterMainActivity() {
        if (activity != null && activity.getApplication() != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        // Cleared only after unregistering, because unregistering needs the activity to reach its
        // Application.
        activity = null;
    }
}
