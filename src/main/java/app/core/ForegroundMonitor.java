/*
 * Tracks foreground state in the static isForeground flag and drives a list of DelayedTask objects
 * from activity lifecycle callbacks. On a pause while in the foreground, it posts each task's
 * PauseTaskRunnable on the main-thread handler after that task's delayMillis. The first runnable
 * to fire clears the flag and calls onDelayed for its own task only. On a resume, it calls
 * onResumed on every task only if the flag had been cleared. It then drops all pending work on the
 * handler. The constructor sets the starting value by reading the framework's activity records
 * through reflection.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.bytedance.common.utility.collection.WeakHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    public static boolean isForeground;
    public static final WeakHandler mainHandler;
    /**
     * Iteration works on a snapshot, so tasks can be added or removed during a lifecycle callback
     * without a ConcurrentModificationException.
     */
    public final List<DelayedTask> tasks = new CopyOnWriteArrayList<>();

    static {
        Looper mainLooper = Looper.getMainLooper();
        MainHandlerCallback mainHandlerCallback = new MainHandlerCallback();
        mainHandler = new WeakHandler(mainLooper, mainHandlerCallback);
    }

    public ForegroundMonitor() {
        Activity currentActivity = null;
        
        // Looks for an unpaused activity through ActivityThread to set the initial state.
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
            Object activityThreadObj = currentActivityThreadMethod.invoke(null);

            Field mActivitiesField = activityThreadClass.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            
            Map activitiesMap = (Map) mActivitiesField.get(activityThreadObj);
            if (activitiesMap == null) {
                // Without an activity map the constructor returns early and leaves isForeground
                // unchanged.
                return;
            }

            for (Object record : activitiesMap.values()) {
                Class<?> recordClass = record.getClass();
                Field pausedField = recordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                
                // The first record not marked paused is taken as the visible activity.
                if (!pausedField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    currentActivity = (Activity) activityField.get(record);
                    break;
                }
            }
        } catch (Throwable e) {
            // Ignore reflection errors
        }

        // Any reflection failure leaves currentActivity null, so the flag is not changed.
        if (currentActivity != null) {
            isForeground = true;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Each task is posted with its own delay. With the 30000 ms that both DelayedTask
        // constructors set, all the runnables come due together.
        if (isForeground) {
            for (DelayedTask task : this.tasks) {
                mainHandler.postDelayed(task.runnable, (long) task.delayMillis);
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (!isForeground) {
            isForeground = true;
            
            for (DelayedTask task : this.tasks) {
                task.onResumed();
            }
        }
        // Passing null removes every pending runnable and message on mainHandler, not only the
        // tasks' runnables.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
