/*
 * Ignores every lifecycle event except ON_DESTROY, where it throws a NullPointerException with the
 * message "getActivity".
 */
package com.bytedance.ext_power_list

import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class OnCreateItemViewObserver : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: LifecycleEvent) {
        if (event == LifecycleEvent.ON_DESTROY) {
            throw NullPointerException("getActivity")
        }
    }
}
