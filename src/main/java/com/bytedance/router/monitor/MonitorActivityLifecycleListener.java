/*
 * Hooks into the application's activity lifecycle to feed the page monitor. When an activity is
 * created, it is first handed to the page event dispatcher. Its launch is then reported to
 * RouterMonitor with the router jump mark and route path read from its intent. For
 * FragmentActivity instances, a fragment callback is attached so fragment creation is reported the
 * same way. Destruction is forwarded to the dispatcher, and the other lifecycle events are
 * ignored.
 */
package com.bytedance.router.monitor;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

public final class MonitorActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Any exception from reading extras or reporting is swallowed, so a monitoring failure cannot
     * break activity creation; an activity without an intent is simply not reported.
     */
    private final void reportActivityPageJump(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            try {
                RouterMonitor.INSTANCE.reportPageJump(activity.getClass().getName(), intent.getBooleanExtra(Constants.KEY_ROUTER_JUMP_MARK, false), intent.getStringExtra(Constants.KEY_CATEGORY_ROUTE_HOST_PATH));
            } catch (Exception unused) {
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchActivityCreated(activity);
        reportActivityPageJump(activity);
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            // The true flag makes the callback also fire for child fragments nested at any depth;
            // a separate callback instance is registered for each created activity.
            fragmentActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new MonitorFragmentLifecycleCallback(fragmentActivity), true);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchActivityDestroyed(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity p0) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity p0) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity p0, Bundle p1) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity p0) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity p0) {
    }
}
