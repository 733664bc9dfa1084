/*
 * Static activity bookkeeping shared between the lifecycle callbacks object and its readers. The
 * getters lock the class and hand out only the last element, a filtered element or an array copy,
 * so callers never hold the live list. Listener registration goes through a copy-on-write list
 * without a lock. Iterating BackgroundListeners walks a snapshot, so a listener may unregister
 * itself while it is being notified.
 */
package com.bytedance.ies.ugc.appcontext;

import android.app.Activity;
import android.app.Application;

import app.core.ActivityMap;
import app.core.AppBackgroundListener;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's activities in creation order and whether the app is in the background. app.core.ActivityLifecycleTracker
 * keeps it up to date under the ActivityStack class lock; the readers here take the same lock.
 */
public final class ActivityStack {
    /**
     * Oldest activity first and newest last; the getters read from the tail. LinkedList is not
     * thread-safe, so every access has to hold the ActivityStack class lock.
     */
    public static final LinkedList<Activity> sActivityStack = new LinkedList<>();
    public static final ActivityMap sStartedActivities = new ActivityMap();
    public static final BackgroundListeners sAppBackgroundListeners = new BackgroundListeners();
    /**
     * Weak, so an activity held here can still be collected after it is destroyed. The field
     * starts null, so readers must check both the reference and get().
     */
    public static volatile WeakReference<Activity> sLastResumedActivity;
    /** True until the first activity resumes, and again once the last started activity stops. */
    public static volatile boolean sAppBackGround = true;
    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new app.core.ActivityLifecycleTracker();

    public static synchronized Activity getTopActivity() {
        // Returns null rather than throwing on an empty list. The last element may already be
        // finishing, unlike the result of getValidTopActivity.
        return sActivityStack.isEmpty() ? null : sActivityStack.getLast();
    }

    /** The most recent activity that is neither finishing nor destroyed. */
    public static synchronized Activity getValidTopActivity() {
        // Walks from newest to oldest. With [A, B, C] where C is finishing, B is returned; the
        // result is null if every entry is finishing or destroyed.
        Iterator<Activity> it = sActivityStack.descendingIterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    public static synchronized Activity[] getActivityStack() {
        // Returns a copy, so later stack changes do not show in the array the caller holds.
        return sActivityStack.toArray(new Activity[0]);
    }

    public static void addAppBackGroundListener(AppBackgroundListener listener) {
        // A null listener is ignored here, so this path never puts null into the list.
        if (listener != null) {
            sAppBackgroundListeners.listeners.add(listener);
        }
    }

    public static void removeAppBackGroundListener(AppBackgroundListener listener) {
        sAppBackgroundListeners.listeners.remove(listener);
    }

    /** The listeners told when the app moves between background and foreground. */
    public static final class BackgroundListeners implements Iterable<AppBackgroundListener> {
        public final List<AppBackgroundListener> listeners = new CopyOnWriteArrayList<>();

        @Override
        public Iterator<AppBackgroundListener> iterator() {
            return listeners.iterator();
        }
    }
}
