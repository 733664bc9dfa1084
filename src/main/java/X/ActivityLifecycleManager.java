/*
 * Keeps a weak reference to the last resumed activity, updated from an
 * Application.ActivityLifecycleCallbacks instance that the host registers, and serves that
 * activity's class name on request. The reference is weak, so a tracked activity can still be
 * garbage-collected.
 */
package X;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the resumed activity for the hybrid SDK; registered once on the host application.
 */
public final class ActivityLifecycleManager {
    public static volatile Application application;
    public static volatile boolean debug;
    public static final Object observerLock = new Object();
    public static final List<LifecycleObserver> observers = new ArrayList<>();
    /**
     * Volatile and replaced whole rather than mutated, so readers on any thread see either the old
     * or the new reference; it starts empty, so the name is an empty string before any resume.
     */
    private static volatile WeakReference<Activity> current = new WeakReference<>(null);

    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Each resume replaces the tracked activity; if A resumes and then B resumes,
                    // B is tracked.
                    current = new WeakReference<>(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Clears the reference only when the destroyed activity is the tracked one;
                    // destroying a background activity A while B is resumed keeps B.
                    if (current.get() == activity) {
                        current = new WeakReference<>(null);
                    }
                }
            };

    private ActivityLifecycleManager() {
    }

    public static String getCurrentActivityName() {
        Activity activity = current.get();
        // Gives an empty string both before any resume and once the activity is destroyed or
        // collected.
        return activity == null ? "" : activity.getClass().getName();
    }
}
