package com.ss.android.ugc.aweme.hybridkit.task

import X.LegoTask
import X.TaskType
import X.TriggerType
import X.TriggerTypes

import android.content.Context

/**
 * The hybrid kit's config task (HybridKitTaskImpl.getConfigTask); asyncRuntimePrepare: whether the runtime is
 * prepared off the caller's thread. No file says what it configures, so run() does nothing.
 */
class HybridKitConfigTask(@JvmField val asyncRuntimePrepare: Boolean) : LegoTask {
    override fun key(): String = keyString()

    override fun keyString(): String = "HybridKitConfigTask"

    override fun priority(): Int = 3

    override fun run(context: Context) {
    }

    override fun serialExecute(): Boolean = false

    override fun targetProcess(): Int = 1048575

    override fun type(): TaskType = TaskType.BACKGROUND

    override fun triggerType(): TriggerType = TriggerTypes.of(this)
}
