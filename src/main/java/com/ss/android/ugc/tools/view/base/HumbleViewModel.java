package com.ss.android.ugc.tools.view.base;

import androidx.lifecycle.LifecycleObserver;
import X.HostLifecycle;
import X.ViewModelRef;
import X.LifecycleEvent;
import X.LifecycleState;
import androidx.lifecycle.OnLifecycleEvent;

public abstract class HumbleViewModel extends ViewModelRef implements LifecycleObserver {
    public boolean cleared;
    public final HostLifecycle lifecycleOwner;

    @OnLifecycleEvent(value = LifecycleEvent.ON_DESTROY)
    public final void onDestroy() {
        notifyCleared();
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    public HumbleViewModel(HostLifecycle lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        // An owner that is already destroyed will never send ON_DESTROY, so onCleared runs at once
        // instead of registering an observer.
        if (lifecycleOwner.getLifecycle().getCurrentState() == LifecycleState.DESTROYED) {
            notifyCleared();
        } else {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    private final void notifyCleared() {
        // This guard ensures onCleared runs at most once.
        if (cleared) {
            return;
        }
        cleared = true;
        onCleared();
    }
}
