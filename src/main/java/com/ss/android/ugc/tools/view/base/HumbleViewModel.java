/*
 * Ties a ViewModel's cleanup to a lifecycle owner: the constructor clears at once if the owner is
 * already destroyed, otherwise it registers as an observer that clears and unregisters on destroy.
 * The cleared flag makes onCleared run at most once through notifyCleared.
 */
package com.ss.android.ugc.tools.view.base;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.OnLifecycleEvent;

public abstract class HumbleViewModel extends ViewModel implements LifecycleObserver {
    public boolean cleared;
    public final LifecycleOwner lifecycleOwner;

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        notifyCleared();
        // Unregistering after clearing stops further lifecycle callbacks to this model.
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    public HumbleViewModel(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            notifyCleared();
        } else {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    private final void notifyCleared() {
        if (cleared) {
            return;
        }
        cleared = true;
        onCleared();
    }
}
