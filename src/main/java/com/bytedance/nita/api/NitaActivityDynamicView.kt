/*
 * Gives a dynamic view priority 0 and immediate loading, and releases its cache entry when an
 * observed lifecycle reaches ON_DESTROY.
 */
package com.bytedance.nita.api

import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import androidx.lifecycle.LifecycleObserver
import com.bytedance.common.base.LoadMode
import com.bytedance.common.base.NitaBaseView
import com.bytedance.common.base.NitaCache
import androidx.lifecycle.OnLifecycleEvent

public abstract class NitaActivityDynamicView : NitaBaseView(), LifecycleObserver {
    final override val priority: Int
        get() = 0

    override val loadMode: LoadMode
        get() = LoadMode.AT_ONCE

    /**
     * The annotation makes the lifecycle call this only after the view has been added as an
     * observer.
     */
    @OnLifecycleEvent(LifecycleEvent.ON_DESTROY)
    private fun onDestroy() {
        NitaCache.release(cacheKey, null)
    }
}
