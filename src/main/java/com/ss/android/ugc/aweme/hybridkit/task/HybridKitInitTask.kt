package com.ss.android.ugc.aweme.hybridkit.task

import X.LegoTask
import X.TaskType
import X.TriggerType
import X.TriggerTypes

import android.content.Context

/**
 * The hybrid kit's start-up task (HybridKitTaskImpl.getInitTask, run by BusinessServiceInitTask once boot has
 * finished). No file says what it sets up, so run() does nothing.
 */
class HybridKitInitTask : LegoTask {
    override fun key(): String = keyString()

    override fun keyString(): String = "HybridKitInitTask"

    override fun priority(): Int = 3

    override fun run(context: Context) {
    }

    override fun serialExecute(): Boolean = false

    override fun targetProcess(): Int = 1048575

    override fun type(): TaskType = TaskType.BACKGROUND

    override fun triggerType(): TriggerType = TriggerTypes.of(this)
}
