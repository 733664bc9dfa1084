/*
 * Call-site entries keep insertion order, and adding under an existing key replaces the earlier
 * entry in its original position.
 */
package com.bytedance.pumbaa.core.event

import X.CallSiteInfo

/**
 * One privacy event handed to the event pipeline: its id, source and call-site fields.
 */
class PrivacyEvent(val eventId: String, val source: String) {
    val callSiteInfo: MutableMap<String, CallSiteInfo> = LinkedHashMap()

    fun addCallSiteInfo(key: String, info: CallSiteInfo) {
        callSiteInfo[key] = info
    }
}
