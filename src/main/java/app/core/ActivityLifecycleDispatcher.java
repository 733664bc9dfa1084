/*
 * Forwards activity start and stop events from the application lifecycle to each ActivityCallbacks
 * in a shared static list, which a static initializer seeds with one ActivityCounter. The other
 * lifecycle events are accepted and ignored. A shared instance and a StartStopListenerRegistry are
 * also exposed as static fields.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

    public static final ActivityLifecycleDispatcher instance = new ActivityLifecycleDispatcher();
    public static final StartStopListenerRegistry registry = new StartStopListenerRegistry();
    /**
     * A plain ArrayList that onActivityStarted and onActivityStopped walk with an iterator. Adding
     * or removing entries while one of those loops runs makes the iterator throw
     * ConcurrentModificationException.
     */
    public static final List<ActivityCallbacks> callbacks = new ArrayList<>();

    static {
        ActivityCounter counter = new ActivityCounter();
        callbacks.add(counter);
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * Callbacks are called in list order on the thread that delivers the lifecycle event.
     */
    public void onActivityStarted(Activity activity) {
        Iterator<ActivityCallbacks> iterator = callbacks.iterator();

        while (iterator.hasNext()) {
            ActivityCallbacks callback = (ActivityCallbacks) iterator.next();
            callback.onActivityStarted(activity);
        }

    }

    public void onActivityStopped(Activity activity) {
        Iterator<ActivityCallbacks> iterator = callbacks.iterator();

        while (iterator.hasNext()) {
            ActivityCallbacks callback = (ActivityCallbacks) iterator.next();
            callback.onActivityStopped(activity);
        }

    }

}
