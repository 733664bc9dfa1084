package com.bytedance.nita.api

import com.bytedance.common.base.LifecycleEvent
import com.bytedance.common.base.LifecycleObserver
import com.bytedance.common.base.LoadMode
import com.bytedance.common.base.NitaBaseView
import com.bytedance.common.base.NitaCache
import com.bytedance.common.base.OnLifecycleEvent

public abstract class NitaActivityDynamicView : NitaBaseView(), LifecycleObserver {
    /**
     * Fixed at 0 and cannot be overridden by subclasses.
     */
    final override val priority: Int
        get() = 0

    override val loadMode: LoadMode
        get() = LoadMode.AT_ONCE

    /**
     * Releases this view's cache entry once the observed lifecycle is destroyed.
     */
    @OnLifecycleEvent(LifecycleEvent.ON_DESTROY)
    private fun onDestroy() {
        NitaCache.release(cacheKey, null)
    }
}
