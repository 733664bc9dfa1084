/*
 * Adapts a FullLifecycleObserver to the annotation-based LifecycleObserver model. Each of the six
 * lifecycle events reaches the matching callback on the wrapped observer through its own
 * OnLifecycleEvent method, and ON_ANY has no handler.
 */
package com.bytedance.android.rigger.lifecycle;

import X.FullLifecycleObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * The adapts the interface of {@link FullLifecycleObserver} to {@link _0B1}。
 *
 * 该类是对FullLifecycleObserver进行方法的适配,
 * 将各个生命周期事件转发到FullLifecycleObserver对应的回调方法。
 */
public final class FullLifecycleObserverAdapter implements LifecycleObserver {

    /**
     * Receives every forwarded event; it is set once in the constructor.
     */
    public final FullLifecycleObserver observer;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void eventOnCreated() {
        this.observer.onCreate();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void eventOnDestroy() {
        this.observer.onDestroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void eventOnPause() {
        this.observer.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void eventOnResume() {
        this.observer.onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void eventOnStart() {
        this.observer.onStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void eventOnStop() {
        this.observer.onStop();
    }

    public FullLifecycleObserverAdapter(FullLifecycleObserver observer) {
        this.observer = observer;
    }

}
