/*
 * Keeps the regions loaded from RegionStore in a concurrent map, and builds URLs with query
 * parameters.
 */
package X

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

/** The sign-up scene of the change-region SDK: the regions by source, and the selector page's URL. */
object SignupSdk {
    @JvmField
    var sdk: RegionSdkImpl? = null

    /**
     * The ConcurrentHashMap copies RegionStore.load() once, when the object is initialized, so
     * later changes in the store are not seen here.
     */
    val regionMap: MutableMap<RegionSource, RegionEntry> = ConcurrentHashMap(RegionStore.load())

    /** The user's choice, else the server's region, else the device's. */
    fun currentRegion(): RegionEntry = regionMap[RegionSource.USER_SELECTED_REGION]
        ?: regionMap[RegionSource.SERVER_REGION]
        ?: regionMap[RegionSource.DEVICE_API]
        ?: RegionEntry("", "")

    fun buildUrl(base: String, params: List<Pair<String, String?>>): String {
        val builder = Uri.parse(base).buildUpon()
        // A null value becomes an empty parameter: ("lang", null) appends "lang=".
        // appendQueryParameter encodes both names and values.
        params.forEach { builder.appendQueryParameter(it.first, it.second ?: "") }
        return builder.build().toString()
    }
}
