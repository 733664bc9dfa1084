/*
 * Implements the dispatch service for mini-lite mode. It logs a loading-finish event and raises a
 * flag, moves the user to the lite main activity while finishing the rest of the activity stack,
 * and swaps the process Instrumentation for a wrapping one through reflection. The loadingFinished
 * flag is the only state the methods share: reportLoadingFinish sets it and getLoadingFinished
 * reads it. getInstance returns an implementation registered in ServiceRegistry if there is one,
 * otherwise a lazily built instance kept in ServiceRegistry.activityDispatchService.
 */
package com.ss.android.ugc.aweme.minilite;

import app.core.ActivityDispatchInstrumentation;
import app.core.AppLoadingState;
import app.core.ElapsedClock;
import app.core.AppLogV3Logger;
import app.core.FirstLaunchFlag;
import app.core.InstallEventManager;
import app.core.LoadingTimer;
import app.core.NetworkTypeUtils;
import X.ServiceRegistry;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.ies.ugc.appcontext.ActivityStack;
import com.ss.android.ugc.aweme.LiteMainActivityManager;
import com.ss.android.ugc.aweme.main.IntentWrapper;
import com.tiktok.lite.go.R;

import java.lang.reflect.Field;
import java.util.HashMap;

public class ActivityDispatchService implements IActivityDispatchService {
    /**
     * Becomes true only inside reportLoadingFinish, and nothing in this class sets it back, so
     * once set it stays true for this instance; it is a plain public field, not volatile.
     */
    public boolean loadingFinished = false;

    @Override
    public final void reportLoadingFinish() {
        // The loading state is told first, so it is marked finished even if a later step here
        // throws before the flag is set.
        AppLoadingState.instance.onLoadingFinished();
        loadingFinished = true;
        long loadingDuration = LoadingTimer.getLoadingDuration();
        HashMap<String, String> loadingProperties = new HashMap<>();
        loadingProperties.put("loading_duration", Long.toString(loadingDuration));
        loadingProperties.put("network_type", NetworkTypeUtils.getNetworkType());
        loadingProperties.put("is_delay_trigger", "0");
        // Boolean.TRUE.equals treats a null result as not first launch, giving "0" instead of an
        // unboxing NullPointerException.
        loadingProperties.put("is_cold_start_first_launch", Boolean.TRUE.equals(FirstLaunchFlag.isFirstLaunch()) ? "1" : "0");
        loadingProperties.put("total_duration_from_launch", Long.toString(ElapsedClock.getElapsedMillis()));
        InstallEventManager.currentScenario = "miniapp_loading_finish";
        AppLogV3Logger.logEvent("miniapp_loading_finish", loadingProperties);
    }

    @Override
    public final void switchToFullApp(Activity activityContext, Intent nextIntentParam) {
        try {
            LiteMainActivityManager.INSTANCE.setStartMainActivityFromMiniLite(true);
            Intent fullAppIntent = nextIntentParam;
            // A null intent is replaced by a fresh IntentWrapper; a caller-supplied intent is
            // reused and changed in place.
            if (fullAppIntent == null) {
                fullAppIntent = new IntentWrapper();
            }
            // The target class is always overwritten, so any component a passed intent named is
            // discarded in favour of the lite main activity.
            fullAppIntent.setClassName(activityContext, LiteMainActivityManager.getLiteMainActivityName());
            fullAppIntent.putExtra("is_from_mini_lite", true);
            HeliosApiHook hook = new HeliosApiHook();
            Object[] hookArgs = {fullAppIntent};
            ExtraInfo info = new ExtraInfo(false, "(Landroid/content/Intent;)V",
                    "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcrKj+JPPQOR0Upqm5M3z1FmEr6hIfNMC");
            // When preInvoke reports an intercept, the activity is never started and postInvoke
            // gets false; otherwise it is started and postInvoke gets true. The stack cleanup
            // below runs in both cases.
            if (hook.preInvoke(11098, "android/app/Activity", "startActivity", activityContext, hookArgs, "void", info).intercept) {
                hook.postInvoke(null, 11098, "android/app/Activity", "startActivity", activityContext, hookArgs, info, false);
            } else {
                activityContext.startActivity(fullAppIntent);
                hook.postInvoke(null, 11098, "android/app/Activity", "startActivity", activityContext, hookArgs, info, true);
            }
            // Every non-null activity on the stack is finished except the homepage MainActivity,
            // the same class ComponentsCompat enables as the lite main activity. The calling
            // activity closes with the aa/ab animations, and the others use 0, 0 so they close
            // with no visible transition.
            Activity[] stackActivities = ActivityStack.getActivityStack();
            if (stackActivities != null) {
                for (Activity stackActivity : stackActivities) {
                    if (stackActivity == null || "com.ss.android.ugc.aweme.main.homepage.MainActivity".equals(stackActivity.getClass().getName())) {
                        continue;
                    }
                    stackActivity.finish();
                    if (stackActivity == activityContext) {
                        stackActivity.overridePendingTransition(R.anim.aa, R.anim.ab);
                    } else {
                        stackActivity.overridePendingTransition(0, 0);
                    }
                }
            }
        } catch (Throwable tr) {
            // Any throwable, whether from building the intent, starting the activity or finishing
            // the stack, is reported with fixed tags and not rethrown; activities finished before
            // the failure stay finished.
            InstallEventManager.reportFailure("switch_to_fullapp", tr.getClass().getSimpleName(), "df_edit_filter");
        }
    }

    @Override
    public final boolean getLoadingFinished() {
        return loadingFinished;
    }

    // Replaces the Instrumentation of the current ActivityThread with a wrapping one.
    @Override
    public final void hookInstrumentation() {
        // Reads the static sCurrentActivityThread, then that thread's mInstrumentation, and writes
        // back an ActivityDispatchInstrumentation wrapping the original. If any reflective step
        // fails, the original stays installed and the error is only printed, or ignored for other
        // throwables.
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Field activityThreadInstanceField = activityThreadClass.getDeclaredField("sCurrentActivityThread");
            activityThreadInstanceField.setAccessible(true);
            Object activityThreadInstance = activityThreadInstanceField.get(null);
            Field originInstrumentationField = activityThreadClass.getDeclaredField("mInstrumentation");
            originInstrumentationField.setAccessible(true);
            Instrumentation originInstrumentation = (Instrumentation) originInstrumentationField.get(activityThreadInstance);
            // Each call wraps whatever is installed at that moment, so calling this twice nests
            // one wrapper inside another.
            originInstrumentationField.set(activityThreadInstance, new ActivityDispatchInstrumentation(originInstrumentation));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (Throwable t)
        {
        }
    }


    @Override
    public final void resetStartMainActivityFlag() {
        // Clears the flag that switchToFullApp sets to true.
        LiteMainActivityManager.resetStartMainActivityFromMiniLite();
    }

    /**
     * A registered service wins on every call. Only when none is found does the double-checked
     * lock on the interface class build one fallback instance, which concurrent callers then
     * share.
     */
    public static IActivityDispatchService getInstance(){
        Object instance = ServiceRegistry.getService(IActivityDispatchService.class, false);
        if(instance != null)
            return (IActivityDispatchService) instance;
        if (ServiceRegistry.activityDispatchService == null) {
            synchronized (IActivityDispatchService.class) {
                if (ServiceRegistry.activityDispatchService == null) {
                   ServiceRegistry.activityDispatchService = new ActivityDispatchService();
                }
            }
        }
        return ServiceRegistry.activityDispatchService;
    }
}
