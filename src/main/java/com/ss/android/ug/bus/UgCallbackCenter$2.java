/*
 * Cleans up one callback registration when its lifecycle owner is destroyed. The key is removed
 * from the map it was stored in, and once that map is empty the entry for its type is dropped from
 * UgCallbackCenter.callbacksByType.
 */
package com.ss.android.ug.bus;

import X.CallbackKey;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import X.UgCallbackCenter;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

public final class UgCallbackCenter$2 implements LifecycleObserver {
    public ConcurrentHashMap callbacks;
    public CallbackKey callbackKey;
    public Type callbackType;

    public UgCallbackCenter$2(ConcurrentHashMap concurrentHashMap, CallbackKey callbackKey, Type type) {
        this.callbacks = concurrentHashMap;
        this.callbackKey = callbackKey;
        this.callbackType = type;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.callbacks.remove(this.callbackKey);
        // The type entry is dropped only after its last key leaves.
        if (this.callbacks.isEmpty()) {
            UgCallbackCenter.callbacksByType.remove(this.callbackType);
        }
    }
}
