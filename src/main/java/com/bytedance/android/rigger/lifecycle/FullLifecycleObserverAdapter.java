package com.bytedance.android.rigger.lifecycle;

import X.FullLifecycleObserver;
import X._0Aw;
import X._0B1;
import X._0B9;

/**
 * The adapts the interface of {@link FullLifecycleObserver} to {@link _0B1}。
 *
 * 该类是对FullLifecycleObserver进行方法的适配,
 * 将各个生命周期事件转发到FullLifecycleObserver对应的回调方法。
 */
public final class FullLifecycleObserverAdapter implements _0B1 {

    /**
     * Each method is tied by its _0B9 annotation to one event and calls the matching observer
     * callback. No other event has a handler.
     */
    public final FullLifecycleObserver observer;

    @_0B9(
            L = _0Aw.ON_CREATE
    )
    public final void eventOnCreated() {
        this.observer.onCreate();
    }

    @_0B9(
            L = _0Aw.ON_DESTROY
    )
    public final void eventOnDestroy() {
        this.observer.onDestroy();
    }

    @_0B9(
            L = _0Aw.ON_PAUSE
    )
    public final void eventOnPause() {
        this.observer.onPause();
    }

    @_0B9(
            L = _0Aw.ON_RESUME
    )
    public final void eventOnResume() {
        this.observer.onResume();
    }

    @_0B9(
            L = _0Aw.ON_START
    )
    public final void eventOnStart() {
        this.observer.onStart();
    }

    @_0B9(
            L = _0Aw.ON_STOP
    )
    public final void eventOnStop() {
        this.observer.onStop();
    }

    /**
     * The observer is not checked here. A null one fails on the first event delivered.
     */
    public FullLifecycleObserverAdapter(FullLifecycleObserver observer) {
        this.observer = observer;
    }

}
