/*
 * Defers destruction of a weakly held kit view until its lifecycle owner is destroyed, and only
 * when the automatic-destruction setting is true; kitViewRef must be assigned before onDestroy
 * runs.
 */
package com.bytedance.hybrid.spark.page

import com.bytedance.common.base.DestroyKitViewTask
import com.bytedance.common.base.KitView
import androidx.lifecycle.DefaultLifecycleObserver as LifecycleCallbacks
import androidx.lifecycle.LifecycleOwner
import com.bytedance.common.base.SettingsHolder
import com.bytedance.common.base.ViewUtils
import java.lang.ref.WeakReference

class SparkViewLifecycleObserver : LifecycleCallbacks {
    lateinit var kitViewRef: WeakReference<KitView>

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        if (SettingsHolder.settings.get("destroy_kit_view_automatically") != true) return
        val kitView = kitViewRef.get()
        // The delay comes from the view's hybrid context, or is 200 when the view was collected or
        // has no context or delay.
        ViewUtils.postDelayed(DestroyKitViewTask(this), kitView?.hybridContext?.destroyDelay ?: 200)
    }
}
