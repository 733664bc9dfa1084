/*
 * Handler bound to a lifecycle owner. The constructor registers it as an observer, and on
 * ON_DESTROY it drops pending work so nothing posted runs afterwards.
 */
package com.ss.android.ugc.aweme.mini_lobby;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.bpea.transmit.delegate.HandlerDelegate;

public class SafeHandler extends HandlerDelegate implements LifecycleObserver {
    public final LifecycleOwner owner;

    public SafeHandler(LifecycleOwner lifecycleOwner) {
        this.owner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // A null token widens the removal to every queued callback and message, not just those
        // posted with one token.
        removeCallbacksAndMessages(null);
    }
}
