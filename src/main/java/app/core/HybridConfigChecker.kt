/*
 * Decides whether a registered hybrid config key is on. A cached Boolean wins; with no cache
 * entry, the key counts as on only while DirectPreferenceStore lacks it.
 */
package app.core

import core.ConfigRegistry
import java.util.concurrent.ConcurrentHashMap

object HybridConfigChecker {

    val hybridCache = ConcurrentHashMap<String, Boolean>()

    fun isHybridEnabled(key: String?): Boolean {
        if (key == null) {
            return false
        }
        val configItem = ConfigRegistry.configs[key]
        if (configItem == null || !configItem!!.isHybrid) {
            return false
        }
        val valObj = hybridCache.get(key)
        val hybrid = valObj != null && valObj
        // Example: a hybrid config with an empty cache gives true when the key is absent from the
        // store, and false when it is present.
        if (valObj == null && !DirectPreferenceStore.instance.keys.contains(key)) {
            return true
        }
        return hybrid
    }
}
