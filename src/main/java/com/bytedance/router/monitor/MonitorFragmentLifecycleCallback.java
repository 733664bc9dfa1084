package com.bytedance.router.monitor;

import X.FragmentLifecycleCallback;
import X.HostActivity2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Reports each created fragment as a page jump. It uses the jump mark and route path from the host
 * activity's intent, not the fragment's own arguments.
 */
public final class MonitorFragmentLifecycleCallback extends FragmentLifecycleCallback {

    public final HostActivity2 activity;

    public MonitorFragmentLifecycleCallback(HostActivity2 activity) {
        this.activity = activity;
    }

    private final void reportFragmentPageJump(Fragment fragment, HostActivity2 hostActivity2) {
        // A null intent throws here and is swallowed with everything else, so only this one report
        // is lost.
        try {
            RouterMonitor.INSTANCE.reportPageJump(fragment.getClass().getName(), hostActivity2.getIntent().getBooleanExtra(Constants.KEY_ROUTER_JUMP_MARK, false), hostActivity2.getIntent().getStringExtra(Constants.KEY_CATEGORY_ROUTE_HOST_PATH));
        } catch (Exception unused) {
        }
    }

    @Override // X.FragmentLifecycleCallback
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentCreated(fm, f, savedInstanceState);
        reportFragmentPageJump(f, this.activity);
    }
}
