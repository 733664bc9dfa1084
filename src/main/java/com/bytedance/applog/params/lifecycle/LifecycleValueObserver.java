/*
 * Runs a callback when the observed owner is destroyed, then detaches itself. On ON_DESTROY it
 * logs, invokes callback and posts a RemoveObserverTask through Threads.runOnMain.
 */
package com.bytedance.applog.params.lifecycle;

import X.ParamsLogger;
import X.RemoveObserverTask;
import X.Threads;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 负责监听组件的生命周期事件变化
 */
public final class LifecycleValueObserver implements LifecycleEventObserver {

    /**
     * Must be set before ON_DESTROY arrives; a null callback throws NullPointerException at
     * invoke.
     */
    public Function0<Unit> callback;

    public LifecycleOwner owner;

    public final void removeObserver() {
        // Removal is deferred to a task handed to Threads.runOnMain rather than done inside the
        // event callback.
        Threads.runOnMain(new RemoveObserverTask(this));
    }


    @Override
    public final void onStateChanged(
            LifecycleOwner source, Lifecycle.Event event
    ) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            ParamsLogger.get().w(null, "params with lifecycle owner destroyed and onDestroy callback invoke start...", new Object[0]);
            // 组件销毁的生命周期，在这里回调
            this.callback.invoke();
            removeObserver();
        }
    }

}
