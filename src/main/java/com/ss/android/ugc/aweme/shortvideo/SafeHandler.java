/*
 * Runs a main-thread Handler that clears itself when its LifecycleOwner is destroyed. The
 * constructor registers it as an observer, and on ON_DESTROY it drops every pending callback and
 * message and unregisters. With a null owner nothing is registered, so queued work is never
 * cleared automatically.
 */
package com.ss.android.ugc.aweme.shortvideo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import android.os.Looper;

import com.bytedance.bpea.transmit.delegate.HandlerDelegate;

public class SafeHandler extends HandlerDelegate implements LifecycleEventObserver {

    public final LifecycleOwner lifecycleOwner;

    public SafeHandler(LifecycleOwner owner) {
        super(Looper.getMainLooper());
        lifecycleOwner = owner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_DESTROY:
                // A null token matches every posted callback and message.
                removeCallbacksAndMessages(null);
                if (lifecycleOwner != null) {
                    lifecycleOwner.getLifecycle().removeObserver(this);
                }
                break;
            default:
                break;
        }
    }
}
