/*
 * Tracks through activity lifecycle callbacks whether the app has a resumed activity, and keeps
 * the answer in the static isActive flag. A pause posts the idle runnable on the main-thread
 * handler with a 30 second delay. A resume inside that window removes it, so quick switches
 * between activities never count as going to the background. The first resume after the flag was
 * cleared sets the flag again and calls the listener's onForegroundChanged(false). The constructor
 * sets the starting value by reading the framework's activity records through reflection.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.bytedance.common.utility.collection.WeakHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public final class BackgroundMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * The flag is static, so every instance and BackgroundIdleRunnable share one value. It stays
     * false until the constructor finds a visible activity or a resume sets it.
     */
    public static boolean isActive = false;
    public static final WeakHandler handler;
    /**
     * When set, this must be an AppNetworkMonitor, because onActivityResumed casts it.
     */
    public ResumeListener listener = null;
    public final BackgroundIdleRunnable idleTask = new BackgroundIdleRunnable(this);

    static {
        Looper mainLooper = Looper.getMainLooper();
        HandlerCallback callback = new HandlerCallback();
        handler = new WeakHandler(mainLooper, callback);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // A pause while the flag is already false posts nothing.
        if (isActive) {
            handler.postDelayed(this.idleTask, 30000L);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (!isActive) {
            isActive = true;
            
            ResumeListener cb = this.listener;
            if (cb != null) {
                AppNetworkMonitor monitor = (AppNetworkMonitor) cb;
                monitor.onForegroundChanged(false);
            }
        }
        // This runs on every resume, even one that is already active, and cancels any pending idle
        // run from an earlier pause.
        handler.removeCallbacks(this.idleTask);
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

    public BackgroundMonitor() {
        Activity startActivity = null;
        
        // Looks for an unpaused activity through ActivityThread to set the initial state.
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method getMethod = activityThreadClass.getMethod("currentActivityThread");
            Object activityThreadInstance = getMethod.invoke(null);

            Field mActivitiesField = activityThreadClass.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            
            Map activitiesMap = (Map) mActivitiesField.get(activityThreadInstance);
            if (activitiesMap == null) {
                // Without an activity map the constructor returns early and leaves isActive as it
                // was.
                return;
            }
            for (Object record : activitiesMap.values()) {
                Class<?> recordClazz = record.getClass();
                Field pausedField = recordClazz.getDeclaredField("paused");
                pausedField.setAccessible(true);
                
                // The first record whose paused field is false is taken as the visible activity.
                if (!pausedField.getBoolean(record)) {
                    Field activityField = recordClazz.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    startActivity = (Activity) activityField.get(record);
                    break;
                }
            }
        } catch (Throwable th) {
        }

        // Any reflection failure is swallowed and leaves startActivity null, so the flag is not
        // changed.
        if (startActivity != null) {
            isActive = true;
        }
    }
}
