/*
 * Writes values from hybrid AB config payloads into DirectPreferenceStore and keeps the stored
 * VIDs and source-key sets in step with them. For each per-app map, the configs become a Gson
 * tree, and every registered hybrid key has its ConfigCache entry removed, its VID written or
 * cleared, and its "val" written with the put call matching its declared type. A copy of fallback
 * serves as an accumulator: entries whose VID matches an incoming one are dropped, and new source
 * keys split from incoming VIDs are added to the holder's key set. Whatever stays in the
 * accumulator afterwards has its source keys removed, and its keys registered and cache
 * invalidated when its VID still equals the stored one. Each per-key read is wrapped so a bad
 * value is reported through EnsureHelper without stopping the others.
 */
package app.core

import core.ConfigRegistry
import com.bytedance.ies.abmock.ConfigItem
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.ss.android.ugc.aweme.legoImpl.task.ab.hybridab.HybridABApi
import ensure.EnsureHelper
import java.util.HashMap

/**
 * Applies hybrid AB configs to the local preference store.
 *
 * Values of every hybrid config are written from the received data, and the
 * stored VIDs, cached values and source keys are kept in step with them.
 */
class HybridAbConfigUpdater : HybridAbListener {

    /**
     * Gson is built on first use and reused for every call.
     */
    val gsonHolder = lazy { Gson() }

    override fun applyConfigs(
        newConfigs: Map<String, Map<String, HybridABApi.HybridABConfig>>?,
        fallback: Map<String, HybridABApi.HybridABConfig>?
    ) {
        // Returns only when both maps are null or empty; fallback alone still runs the final
        // clearing loop.
        if (newConfigs.isNullOrEmpty() && fallback.isNullOrEmpty()) return

        val merged = HashMap<String, HybridABApi.HybridABConfig>()
        // The accumulator is a separate HashMap, so removals below leave the passed fallback map
        // unchanged.
        fallback?.let { merged.putAll(it) }

        newConfigs?.forEach { (_, perAppConfigs) ->
            val raw = gsonHolder.value.toJsonTree(perAppConfigs)
            val rawObj = raw as? JsonObject

            // Walk every hybrid config
            ConfigRegistry.configs.forEach { (key, item) ->
                if (!item.isHybrid) return@forEach

                val configCache = ConfigCache.getInstance()
                if (key != null) {
                    // The cached value is dropped for every hybrid key, even one the payload does
                    // not contain, before the store is rewritten.
                    configCache.cache.remove(key)
                }

                try {
                    val rawItem = rawObj!!.getAsJsonObject(key)
                    val rawVid = rawItem?.get("vid")
                    // A JSON null vid counts as absent: if the key is present without a usable
                    // vid, the stored VID is set to null; if the key is missing, the stored VID is
                    // left alone.
                    val hasVid = rawItem != null && rawVid != null && rawVid !is JsonNull
                    if (hasVid) {
                        if (key != null) {
                            DirectPreferenceStore.store.putString(VidKeyUtils.toVidKey(key), rawVid!!.asString)
                        }
                    } else if (rawObj.has(key) && key != null) {
                        DirectPreferenceStore.store.putString(VidKeyUtils.toVidKey(key), null)
                    }
                } catch (err: Throwable) {
                    EnsureHelper.report("$err  , key: $key")
                }

                // Every branch writes only a non-null "val"; STRING, STRING_ARRAY and the fallback
                // branch also store null when the key is present without a value, while the
                // numeric and boolean branches keep the old value.
                when (item.type) {
                    ConfigItem.Type.BOOLEAN -> try {
                        val prim = rawObj!!.getAsJsonObject(key)?.getAsJsonPrimitive("val")
                        if (prim != null) {
                            // Numbers are accepted for booleans: 0 gives false and any other
                            // number, such as 2, gives true.
                            if (prim.isNumber) DirectPreferenceStore.store.putBoolean(key, prim.asInt != 0)
                            else DirectPreferenceStore.store.putBoolean(key, prim.asBoolean)
                        }
                    } catch (e: Throwable) { EnsureHelper.report("$e  , key: $key") }

                    ConfigItem.Type.INT -> try {
                        val prim = rawObj!!.getAsJsonObject(key)?.getAsJsonPrimitive("val")
                        if (prim != null) {
                            // Booleans are accepted for ints: true gives 1 and false gives 0.
                            if (prim.isBoolean) DirectPreferenceStore.store.putInt(key, if (prim.asBoolean) 1 else 0)
                            else DirectPreferenceStore.store.putInt(key, prim.asInt)
                        }
                    } catch (e: Throwable) { EnsureHelper.report("$e  , key: $key") }

                    ConfigItem.Type.LONG -> try {
                        val v = rawObj!!.getAsJsonObject(key)?.get("val")
                        if (v != null && v !is JsonNull) DirectPreferenceStore.store.putLong(key, v.asLong)
                    } catch (e: Throwable) { EnsureHelper.report("$e  , key: $key") }

                    ConfigItem.Type.DOUBLE -> try {
                        val v = rawObj!!.getAsJsonObject(key)?.get("val")
                        if (v != null && v !is JsonNull) DirectPreferenceStore.store.putDouble(key, v.asDouble)
                    } catch (e: Throwable) { EnsureHelper.report("$e  , key: $key") }

                    ConfigItem.Type.FLOAT -> try {
                        val v = rawObj!!.getAsJsonObject(key)?.get("val")
                        if (v != null && v !is JsonNull) DirectPreferenceStore.store.putFloat(key, v.asFloat)
                    } catch (e: Throwable) { EnsureHelper.report("$e  , key: $key") }

                    ConfigItem.Type.STRING -> try {
                        val v = rawObj!!.getAsJsonObject(key)?.get("val")
                        if (v != null && v !is JsonNull) {
                            DirectPreferenceStore.store.putString(key, v.asString)
                        } else if (rawObj.has(key)) {
                            DirectPreferenceStore.store.putString(key, null)
                        }
                    } catch (e: Throwable) { EnsureHelper.report("$e  , key: $key") }

                    ConfigItem.Type.STRING_ARRAY -> try {
                        val prim = rawObj!!.getAsJsonObject(key)?.get("val")
                        if (prim != null && prim !is JsonNull) {
                            // The store's shared Gson is created the first time a string array is
                            // decoded.
                            if (DirectPreferenceStore.gson == null) {
                                DirectPreferenceStore.gson = Gson()
                            }
                            DirectPreferenceStore.store.putStringArray(
                                key,
                                DirectPreferenceStore.gson!!.fromJson(prim, Array<String>::class.java)
                            )
                        } else if (rawObj.has(key)) {
                            DirectPreferenceStore.store.putStringArray(key, null)
                        }
                    } catch (e: Throwable) { EnsureHelper.report("$e  , key: $key") }

                    else -> {
                        try {
                            val v = rawObj!!.getAsJsonObject(key)?.get("val")
                            if (v != null && v !is JsonNull) {
                                // Other types store the JSON text of the value, so an object
                                // {"a":1} is kept as that string.
                                DirectPreferenceStore.store.putString(key, v.toString())
                            } else if (rawObj.has(key)) {
                                DirectPreferenceStore.store.putString(key, null)
                            }
                        } catch (e: Throwable) { EnsureHelper.report("$e  , key: $key") }
                    }
                }
            }

            // Prune unchanged entries from the accumulator
            perAppConfigs.forEach { (name, incoming) ->
                val prev = merged[name]
                // An unchanged VID means the config needs no clearing. Example: fallback has X
                // with vid "1"; incoming "1" removes X, incoming "2" keeps it for the final loop.
                // The accumulator is shared across all per-app maps.
                if (prev != null && prev.vid == incoming.vid) merged.remove(name)
            }

            // Record the source keys of hybrid configs that are not legacy ones
            val legacy = ConfigRegistry.legacyConfigItems
            val allItems = ConfigRegistry.configs
            perAppConfigs.forEach { (name, incoming) ->
                if (legacy.containsKey(name)) return@forEach
                val item = allItems[name]
                if (item == null || !item.isHybrid) return@forEach
                // Configs that HybridConfigChecker reports as enabled are skipped here.
                if (HybridConfigChecker.isHybridEnabled(name)) return@forEach
                val vid = incoming.vid ?: return@forEach
                val manager = HybridAbHolder.manager
                // VIDs that splitVid turns into null add no keys.
                val sourceKeys = SourceKeyManager.splitVid(vid) ?: return@forEach
                val keySet = manager.keySet.value
                // Only keys passed by SourceKeyFilter against the current set are added, and the
                // set is written out only when there is at least one.
                val newKeys = SourceKeySet.filterKeys(sourceKeys, SourceKeyFilter(keySet))
                if (newKeys.isNotEmpty()) {
                    keySet.keys.addAll(newKeys)
                    keySet.writer.write(keySet.keys.toTypedArray())
                }
                // The scanner syncs for each qualifying config, even when no keys were added.
                SourceKeyScanner.sync()
            }
        }

        // Clear the remaining entries, which were changed or are no longer delivered
        merged.forEach { (sourceName, cfg) ->
            val vid = cfg.vid
            if (vid != null) {
                val stored = DirectPreferenceStore.getString(VidKeyUtils.toVidKey(sourceName), null)
                // Registration and cache invalidation happen only while the stored VID still
                // equals the accumulator's VID; the key removal below runs either way.
                if (vid == stored) {
                    VidKeyUtils.registerKey(sourceName)
                    VidKeyUtils.registerKey(VidKeyUtils.toVidKey(sourceName))
                    ConfigCache.getInstance().invalidate(sourceName)
                }
            }
            val manager = HybridAbHolder.manager
            val sourceKeys = SourceKeyManager.splitVid(cfg.vid)
            if (sourceKeys != null) {
                // Source keys of a leftover config are removed from both the main and the extra
                // key set.
                manager.keySet.value.removeKeys(sourceKeys)
                manager.extraKeySet()?.removeKeys(sourceKeys)
                SourceKeyScanner.sync()
            }
        }
    }
}
