/*
 * Supplies shared LegoTask settings for tasks built from a name. key and keyString both return
 * that name, run does nothing, and priority, process mask, type and trigger are fixed values.
 */
package com.ss.android.ugc.aweme.hybridkit.task

import X.LegoTask
import X.TaskType
import X.TriggerType
import X.TriggerTypes

import android.content.Context

/**
 * What the hybrid kit's tasks share: a background task of every process, keyed by its name. No file says what
 * any of them does, so run() does nothing.
 */
abstract class HybridKitLegoTask(private val name: String) : LegoTask {
    /**
     * Delegates to keyString, so a subclass that overrides keyString changes both results.
     */
    override fun key(): String = keyString()

    override fun keyString(): String = name

    override fun priority(): Int = 3

    override fun run(context: Context) {
    }

    override fun serialExecute(): Boolean = false

    /**
     * 1048575 is 2^20 - 1, the number whose twenty low bits are all set.
     */
    override fun targetProcess(): Int = 1048575

    override fun type(): TaskType = TaskType.BACKGROUND

    override fun triggerType(): TriggerType = TriggerTypes.of(this)
}
