/*
 * Resolves experiment values: a debug value from the IAbTaskHostService host wins outright,
 * otherwise the key's hybrid status is recorded in HybridConfigChecker.hybridCache. When the key
 * is in DirectPreferenceStore, and is not a hybrid key read with defaultValue set, stored hybrid
 * vids are merged through loadHybridConfig and null is returned. Otherwise the registered default
 * from ConfigRegistry is returned, or the caller's fallbackValue in getObject.
 */
package app.core

import core.ConfigRegistry
import X.ServiceRegistry
import com.ss.android.service.IAbTaskHostService

object AbConfigResolver : ExperimentValueReader {

    override fun getBoolean(experimentId: String, defaultValue: Boolean): Boolean? {
        // The typed getters cast with as, so a non-null result of another type throws
        // ClassCastException; null passes through.
        return resolveConfigValue(experimentId, defaultValue) as Boolean?
    }

    override fun getInt(experimentId: String, defaultValue: Boolean): Int? {
        return resolveConfigValue(experimentId, defaultValue) as Int?
    }

    override fun getLong(experimentId: String, defaultValue: Boolean): Long? {
        return resolveConfigValue(experimentId, defaultValue) as Long?
    }

    override fun getString(experimentId: String, defaultValue: Boolean): String? {
        return resolveConfigValue(experimentId, defaultValue) as String?
    }

    override fun getObject(fallbackValue: Any?, experimentId: String, defaultValue: Boolean): Any? {
        val svc = ServiceRegistry.getService(IAbTaskHostService::class.java, false)
        if (svc != null) {
            val debugValue = svc.resolveHybridAbDebugValue(experimentId)
            if (debugValue != null) {
                return debugValue
            }
        }

        val isHybridEnabled = HybridConfigChecker.isHybridEnabled(experimentId)
        if (isHybridEnabled) {
            HybridConfigChecker.hybridCache[experimentId] = true
        }

        // A hybrid key with defaultValue set skips the stored experiment value
        if (!(isHybridEnabled && defaultValue) && DirectPreferenceStore.INSTANCE.prefs.contains(experimentId)) {
            // Non-hybrid keys are cached as false only here, once the store is known to hold them.
            if (!isHybridEnabled) {
                HybridConfigChecker.hybridCache[experimentId] = false
            }
            AbConfigResolver.loadHybridConfig(experimentId)
            // A stored key yields null, not fallbackValue.
            return null
        }

        return fallbackValue
    }

    fun resolveConfigValue(experimentId: String?, defaultValue: Boolean): Any? {
        ServiceRegistry.getService(IAbTaskHostService::class.java, false)?.let { host ->
            val debugValue = host.resolveHybridAbDebugValue(experimentId)
            if (debugValue != null) {
                return debugValue
            }
        }

        val isHybridEnabled = HybridConfigChecker.isHybridEnabled(experimentId)

        if (isHybridEnabled && experimentId != null) {
            HybridConfigChecker.hybridCache[experimentId] = true
        }

        // A hybrid key with defaultValue set goes straight to the registered default
        if (!(isHybridEnabled && defaultValue) && experimentId != null &&
            DirectPreferenceStore.INSTANCE.prefs.contains(experimentId)) {
            if (!isHybridEnabled) {
                HybridConfigChecker.hybridCache[experimentId] = false
            }
            loadHybridConfig(experimentId)
            return null
        }

        // Example: a hybrid key read with defaultValue true skips the store check and returns
        // ConfigRegistry's defaultValue, or null for an unregistered key.
        return experimentId?.let { ConfigRegistry.configs?.get(it) }?.defaultValue
    }

    fun loadHybridConfig(experimentId: String?) {
        experimentId ?: return
        val configItem = ConfigRegistry.configs[experimentId]
        val isHb = configItem?.isHybrid == true
        // Only keys whose registered item is marked hybrid go on.
        if (!isHb) return

        val vidKey = VidKeyUtils.toVidKey(experimentId)
        // The raw vid list sits under a key derived by VidKeyUtils; without it nothing is merged.
        val rawString = DirectPreferenceStore.INSTANCE.getString2(vidKey, null) ?: return

        ConfigRegistry.legacyConfigItems.containsKey(experimentId)

        val ab = HybridAbHolder.hybridAb
        val contentToUpdate = HybridAb.parseList(rawString)

        if (contentToUpdate != null) {
            val store = ab.lazyStore.value
            val newVids = HybridAbStore.collect(contentToUpdate, StoreFilter(store))
            if (newVids.isNotEmpty()) {
                // Vids passed by collect through the StoreFilter are appended, then the whole set
                // is saved.
                store.vids.addAll(newVids)
                store.storage.save(store.vids.toTypedArray())
            }
            // Runs whenever the list parsed, even when no new vids were added.
            ConfigInitializer.initialize()
        }
    }
}
