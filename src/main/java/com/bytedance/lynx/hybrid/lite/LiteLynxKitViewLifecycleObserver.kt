/*
 * Defers destruction of a weakly held lite kit view until its lifecycle owner is destroyed, and
 * only when the automatic-destruction setting is true; kitViewRef must be assigned before
 * onDestroy runs.
 */
package com.bytedance.lynx.hybrid.lite

import androidx.lifecycle.DefaultLifecycleObserver as LifecycleCallbacks
import androidx.lifecycle.LifecycleOwner
import com.bytedance.common.base.LiteKitView
import com.bytedance.common.base.LynxDestroyTask
import com.bytedance.common.base.SettingsHolder
import com.bytedance.common.base.ViewUtils
import java.lang.ref.WeakReference

class LiteLynxKitViewLifecycleObserver : LifecycleCallbacks {
    lateinit var kitViewRef: WeakReference<LiteKitView>
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {
        if (SettingsHolder.settings.get("destroy_kit_view_automatically") != true) return
        val kitView = kitViewRef.get()
        // The destroy task receives this observer, and the delay is the view's configured
        // destroyDelay or 200 when the view is gone or has none.
        ViewUtils.postDelayed(
            LynxDestroyTask(this),
            kitView?.hybridContext?.destroyDelay ?: 200
        )
    }
}
