/*
 * Reports each fragment created under one FragmentActivity to RouterMonitor as a page jump. It
 * labels the jump with the fragment's class name but takes the jump mark and route path from the
 * host activity's intent, so all fragments of an activity share those two values.
 */
package com.bytedance.router.monitor;


import androidx.fragment.app.FragmentActivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class MonitorFragmentLifecycleCallback extends FragmentManager.FragmentLifecycleCallbacks {

    public final FragmentActivity activity;

    public MonitorFragmentLifecycleCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    private final void reportFragmentPageJump(Fragment fragment, FragmentActivity fragmentActivity) {
        try {
            // If the activity has no intent, the resulting exception is caught and nothing is
            // reported.
            RouterMonitor.INSTANCE.reportPageJump(fragment.getClass().getName(), fragmentActivity.getIntent().getBooleanExtra(Constants.KEY_ROUTER_JUMP_MARK, false), fragmentActivity.getIntent().getStringExtra(Constants.KEY_CATEGORY_ROUTE_HOST_PATH));
        } catch (Exception unused) {
        }
    }

    @Override // FragmentManager.FragmentLifecycleCallbacks
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentCreated(fm, f, savedInstanceState);
        reportFragmentPageJump(f, this.activity);
    }
}
