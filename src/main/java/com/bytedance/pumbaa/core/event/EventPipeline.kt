/*
 * handleEvent keeps rule order, ignores extra, and returns an empty list when no rule matches.
 * Rules may be added or removed concurrently without breaking the iteration, which walks a
 * snapshot.
 */
package com.bytedance.pumbaa.core.event

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs a privacy event through the registered rules and gives one result per rule it hits.
 */
object EventPipeline {
    @JvmField
    val rules: MutableList<EventRule> = CopyOnWriteArrayList()

    @JvmStatic
    fun handleEvent(event: PrivacyEvent, extra: Any?): List<EventResult> =
        rules.filter { it.matches(event) }.map { EventResult(it) }
}
