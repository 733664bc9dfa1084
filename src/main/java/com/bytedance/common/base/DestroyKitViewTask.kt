/*
 * Runnable that can be posted for later; when kitViewRef.get() yields null, run does nothing.
 */
package com.bytedance.common.base

import com.bytedance.hybrid.spark.page.SparkViewLifecycleObserver

/**
 * Tears down the observer's kit view, if it is still there.
 */
class DestroyKitViewTask(private val observer: SparkViewLifecycleObserver) : Runnable {
    override fun run() {
        observer.kitViewRef.get()?.destroy()
    }
}
