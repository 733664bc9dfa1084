/*
 * Concurrent map readable and writable from any thread; null keys and values are rejected.
 */
package com.bytedance.common.base

import java.util.concurrent.ConcurrentHashMap

/**
 * The hybrid container's settings by key (e.g. "destroy_kit_view_automatically").
 */
object SettingsHolder {
    @JvmField
    val settings = ConcurrentHashMap<String, Any>()
}
