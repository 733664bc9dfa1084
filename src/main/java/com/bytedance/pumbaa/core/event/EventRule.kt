/*
 * matches simply applies the matcher function given at construction; name plays no part.
 */
package com.bytedance.pumbaa.core.event

/**
 * A pipeline rule: its name (e.g. "fuse", which stops the call) and whether an event hits it.
 */
class EventRule(val name: String, private val matcher: (PrivacyEvent) -> Boolean) {
    fun matches(event: PrivacyEvent): Boolean = matcher(event)
}
