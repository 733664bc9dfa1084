/*
 * Keeps a start/stop counter in step with activity lifecycle callbacks, using the static registry
 * held by ActivityLifecycleDispatcher. Each start increments changeCount and each stop decrements
 * it. After a start the start listener list is walked while the count is zero or more, and after a
 * stop the stop list is walked once it drops below zero. Anything thrown during a walk goes to
 * ErrorReporter instead of back to the lifecycle caller.
 */
package app.core;

import android.app.Activity;
import X.ErrorReporter;

import java.util.ArrayList;

public final class ActivityCounter extends ActivityCallbacks {
    public final StartStopListenerRegistry tracker;

    public ActivityCounter() {
        ActivityLifecycleDispatcher.INSTANCE.getClass();
        // The registry is read from a static field, so every counter instance shares the same
        // changeCount.
        this.tracker = ActivityLifecycleDispatcher.registry;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        StartStopListenerRegistry listenerRegistry8 = this.tracker;
        // Pre-increment, so the check sees the new value: a count of -1 becomes 0 and passes.
        if (++listenerRegistry8.changeCount >= 0) {
            listenerRegistry8.getClass();
            try {
                for (Object listener : (ArrayList) listenerRegistry8.startListeners) {
                    if (activity != null) {
                        activity.getApplicationContext();
                    }
                }
            } catch (Throwable th) {
                ErrorReporter.report(th);
            }
        }
        this.tracker.getClass();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        StartStopListenerRegistry listenerRegistry8 = this.tracker;
        // Pre-decrement: from 0 the count becomes -1, so the stop list is walked only while stops
        // outnumber starts in the count.
        if (--listenerRegistry8.changeCount < 0) {
            listenerRegistry8.getClass();
            try {
                for (Object listener : (ArrayList) listenerRegistry8.stopListeners) {
                    if (activity != null) {
                        activity.getApplicationContext();
                    }
                }
            } catch (Throwable th) {
                ErrorReporter.report(th);
            }
        }
        this.tracker.getClass();
    }
}
