/*
 * Runs view work on the main thread through one shared Handler.
 */
package com.bytedance.common.base

import android.os.Handler
import android.os.Looper

/**
 * Posts view work to the main thread.
 */
object ViewUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        // The task runs on the main thread no sooner than delayMillis from now.
        mainHandler.postDelayed(task, delayMillis)
    }
}
