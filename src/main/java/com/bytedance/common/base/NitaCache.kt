/*
 * Thread-safe map from cache key to prepared view.
 */
package com.bytedance.common.base

import java.util.concurrent.ConcurrentHashMap

/**
 * The views Nita prepared ahead, by cache key; a view's entry is released when its page is done with it.
 */
object NitaCache {
    @JvmField
    val entries = ConcurrentHashMap<String, Any>()

    /** Drops the entry kept under key; owner, when given, must be the one kept. */
    @JvmStatic
    fun release(key: String, owner: Any?) {
        // With K holding view A, release(K, B) keeps A, while release(K, A) or release(K, null)
        // removes it.
        if (owner == null) {
            entries.remove(key)
        } else {
            entries.remove(key, owner)
        }
    }
}
