/*
 * Keeps the shared lists in ActivityStack current from Android lifecycle callbacks and reports
 * visibility changes to AppBackgroundListeners. Every callback that touches state locks on
 * ActivityStack.class, so the callbacks run one at a time with any other code taking that lock.
 * Creation and destruction maintain the activity list and a create/destroy counter in KevaStore,
 * and a new peak depth above three is saved through Keva. Start and stop keep a map of started
 * activities. The stop that empties the map marks the app as in the background, and the next
 * resume clears that mark and sends onForeground.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bytedance.ies.ugc.appcontext.ActivityStack;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        synchronized (ActivityStack.class) {
            // Removing before adding moves a re-created activity to the end instead of listing it
            // twice.
            ActivityStack.sActivityStack.remove(activity);
            ActivityStack.sActivityStack.add(activity);
            // activityCount counts creations minus destructions, not the list length, and the
            // depth check uses it. Example: with a stored peak of 3 and three activities alive, a
            // fourth creation gives 4, which passes both tests and becomes the new peak.
            int currentStackSize = ++KevaStore.activityCount;
            if (currentStackSize > 3 && KevaStore.stackSize < currentStackSize) {
                KevaStore.stackSize = currentStackSize;
                StringBuilder sb = new StringBuilder();
                Iterator<Activity> it = ActivityStack.sActivityStack.iterator();
                while (it.hasNext()) {
                    Activity stackActivity = it.next();
                    sb.append(stackActivity.getClass().getSimpleName());
                    sb.append("-");
                }
                // The saved text is each simple class name followed by a dash, in the list's
                // iteration order, so it always ends with a dash.
                KevaStore.stackInfo = sb.toString();
                KevaStore.getKeva().storeInt("stack_size", KevaStore.stackSize);
                KevaStore.getKeva().storeString("stack_info", KevaStore.stackInfo);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        synchronized (ActivityStack.class) {
            ActivityStack.sActivityStack.remove(activity);
            // Clamped at zero so that a destroy with no matching create cannot drive the count
            // negative.
            if (--KevaStore.activityCount < 0) {
                KevaStore.activityCount = 0;
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        synchronized (ActivityStack.class) {
            // Held weakly so that the recorded activity can still be garbage collected.
            ActivityStack.sLastResumedActivity = new WeakReference<>(activity);
            if (ActivityStack.sAppBackGround) {
                ActivityStack.sAppBackGround = false;
                if (!ActivityStack.sAppBackgroundListeners.listeners.isEmpty()) {
                    // Listeners run while the ActivityStack.class lock is held, so a listener that
                    // blocks also holds up the other lifecycle callbacks.
                    Iterator<AppBackgroundListener> it = ActivityStack.sAppBackgroundListeners.iterator();
                    while (it.hasNext()) {
                        AppBackgroundListener listener = it.next();
                        if (listener != null) {
                            listener.onForeground();
                        }
                    }
                }
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        synchronized (ActivityStack.class) {
            ActivityMap startedActivities = ActivityStack.sStartedActivities;
            if (activity == null) {
                int size = startedActivities.activities.size();
            } else {
                // The map serves as a set: every started activity maps to the same placeholder
                // value.
                startedActivities.activities.put(activity, startedActivities.placeholder);
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        synchronized (ActivityStack.class) {
            ActivityMap startedActivities = ActivityStack.sStartedActivities;
            if (activity == null) {
                int size = startedActivities.activities.size();
            } else {
                startedActivities.activities.remove(activity);
            }
            // Only the stop that empties the map while the app is still marked visible flips the
            // flag, so onBackground fires once per transition to the background.
            if (!ActivityStack.sAppBackGround && ActivityStack.sStartedActivities.activities.isEmpty()) {
                ActivityStack.sAppBackGround = true;
                if (!ActivityStack.sAppBackgroundListeners.listeners.isEmpty()) {
                    Iterator<AppBackgroundListener> it = ActivityStack.sAppBackgroundListeners.iterator();
                    while (it.hasNext()) {
                        AppBackgroundListener listener = it.next();
                        if (listener != null) {
                            listener.onBackground();
                        }
                    }
                }
            }
        }
    }
}
