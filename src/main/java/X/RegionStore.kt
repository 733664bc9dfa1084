/*
 * Keeps region entries per source in SignupSdk.regionMap for reads, and mirrors each write to a
 * Keva repo so that load can rebuild the entries after a restart. put writes to both places and
 * then runs every listener, and isEnabled combines those entries with the state of the two SDKs.
 */
package X

import com.bytedance.keva.Keva
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Regions by source, shared by both scenes and kept across launches. A scene is enabled when its
 * SDK is set up and its entrance is shown (sign-up) or its page is configured (settings).
 */
object RegionStore {
    private val listeners = CopyOnWriteArrayList<Pair<RegionScene, () -> Unit>>()

    private fun repo(): Keva = Keva.getRepo("pns_change_region", 0)

    fun load(): Map<RegionSource, RegionEntry> = RegionSource.values().mapNotNull { source ->
        val parts = repo().getString(source.name, null)?.split('\u0001') ?: return@mapNotNull null
        source to RegionEntry(parts[0], parts.getOrNull(1), parts.getOrNull(2)?.takeIf { it.isNotEmpty() }
            ?.let { RegionEntranceState.valueOf(it) })
    }.toMap()

    fun get(scene: RegionScene, source: RegionSource): RegionEntry? = SignupSdk.regionMap[source]

    fun put(source: RegionSource, entry: RegionEntry) {
        SignupSdk.regionMap[source] = entry
        repo().storeString(source.name, listOf(entry.code ?: "", entry.name ?: "", entry.visibility?.name ?: "").joinToString("\u0001"))
        // Every listener runs on the calling thread, whichever scene it was added for.
        listeners.forEach { it.second() }
    }

    fun isEnabled(scene: RegionScene): Boolean = when (scene) {
        RegionScene.SIGNUP -> SignupSdk.sdk != null &&
            (get(scene, RegionSource.SERVER_REGION) ?: get(scene, RegionSource.DEVICE_API))?.visibility ==
            RegionEntranceState.PNS_CHANGE_REGION_ENTRANCE_SHOW
        RegionScene.SETTINGS -> SettingsSdk.isInitialized() && SettingsSdk.config.entryUrl.isNotEmpty()
        RegionScene.UNKNOWN -> false
    }

    fun addListener(scene: RegionScene, listener: () -> Unit) {
        listeners.add(scene to listener)
    }
}
