/*
 * Lifecycle observer that ignores every event except destroy, where it runs the stored callback
 * and then unregisters itself from the lifecycle of the stored context.
 */
package com.ss.android.ugc.aweme.creativetool.media.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class LocalImageThumbnailUtils$load$3 implements DefaultLifecycleObserver {
    public Function0 callback;
    public Context context;

    public LocalImageThumbnailUtils$load$3(Function0 function, Context context) {
        this.callback = function;
        this.context = context;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // The callback runs before removal, and the stored context must also be a LifecycleOwner,
        // or the cast below throws after the callback has already run.
        this.callback.invoke();
        ((LifecycleOwner) this.context).getLifecycle().removeObserver(this);
    }
}
