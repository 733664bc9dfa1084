/*
 * Runnable that can be posted with ViewUtils.postDelayed; when kitViewRef.get() yields null,
 * destroy is skipped.
 */
package com.bytedance.common.base

import com.bytedance.lynx.hybrid.lite.LiteLynxKitViewLifecycleObserver

/**
 * Tears down the observer's lite Lynx kit view, if it is still there.
 */
class LynxDestroyTask(private val observer: LiteLynxKitViewLifecycleObserver) : Runnable {
    override fun run() {
        observer.kitViewRef.get()?.destroy()
    }
}
