package com.ss.android.ugc.aweme.hybridkit.task

import X.LegoTask
import X.TaskType
import X.TriggerType
import X.TriggerTypes

import android.content.Context

/**
 * Installs the hybrid kit's WebView hooks (HybridKitTaskImpl.createWebViewHookTask). No file says which hooks,
 * so run() does nothing.
 */
class InitWebViewHookTask : LegoTask {
    override fun key(): String = keyString()

    override fun keyString(): String = "InitWebViewHookTask"

    override fun priority(): Int = 3

    override fun run(context: Context) {
    }

    override fun serialExecute(): Boolean = false

    override fun targetProcess(): Int = 1048575

    override fun type(): TaskType = TaskType.BACKGROUND

    override fun triggerType(): TriggerType = TriggerTypes.of(this)
}
