package com.ss.android.ugc.aweme.hybridkit;

import android.app.Activity;

import com.ss.android.ugc.aweme.spark.api.IHeadlessService;

import java.lang.ref.WeakReference;

/**
 * Plain stand-in for the headless Lynx container: this app ships no Lynx engine, so it only keeps
 * the activity it is attached to.
 */
public final class IHeadlessLynxServiceImpl implements IHeadlessService {
    public volatile WeakReference<Activity> activity;

    @Override
    public final void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public final void release() {
        activity = null;
    }
}
