/*
 * Weak-keyed set of started activities: the activities are keys and the values are not read here.
 */
package app.core;

import android.app.Activity;

import java.util.WeakHashMap;

/**
 * The activities that are started (between onStart and onStop); ActivityLifecycleTracker keeps it under the
 * ActivityStack lock.
 */
public final class ActivityMap {
    public final Object placeholder = new Object();
    /**
     * Weak keys let a collected activity drop out even if its onStop never removed it.
     */
    public final WeakHashMap<Activity, Object> activities = new WeakHashMap<>();
}
