/*
 * Lifecycle observer that, when its owner is destroyed, unregisters itself and tears down the
 * shared pendant controller and pendant state. It drops their listener, callback, pending task and
 * view, then forgets the owner.
 */
package com.ss.android.ugc.aweme.incentive.pendant;

import X.ControllerFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import X.LazyThreadSafetyMode;
import androidx.lifecycle.Lifecycle;
import X.LifecycleEvent;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import X.PendantController;
import X.PendantState;
import X.PendantStateFactory;
import X.ServiceLocator;

public final class PendantLifecycleObserver
        implements LifecycleObserver {

    /**
     * One shared observer, built from ServiceLocator entry 482 on first access. SYNCHRONIZED mode
     * gives concurrent first readers the same instance.
     */
    public static final Lazy<PendantLifecycleObserver> instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLocator.get(482));


    /**
     * onDestroy does nothing while this is null and sets it to null at the end, so a second
     * destroy event is ignored.
     */
    public LifecycleOwner owner;

    @OnLifecycleEvent(value = LifecycleEvent.ON_DESTROY)
    public final void onDestroy() {
        LifecycleOwner lifecycleOwner = owner;
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
            // The controller and state are fetched from their factories at teardown rather than
            // held by this observer.
            PendantController pendantController = ControllerFactory.create();
            pendantController.listener = null;
            pendantController.reset();
            pendantController.callback = null;
            pendantController.pendingTask = null;
            PendantState pendantState = PendantStateFactory.get();
            pendantState.pendantView = null;
            pendantState.clear();
            pendantState.release();
            pendantState.listener = null;
            owner = null;
        }
    }
}
