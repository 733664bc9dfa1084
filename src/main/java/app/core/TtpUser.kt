/*
 * Holds a user's identity, region and region history, and writes them to JSON in two forms.
 */
package app.core

import org.json.JSONObject

data class TtpUser(
    val userId: String,
    val deviceId: String,
    val region: String,
    val lastUpdateTime: Long,
    val clientIdentifier: String,
    var exRegions: List<String>,
    var regionStatus: MigrationRegion?,
    val activated: Boolean
) {
    /**
     * With asSharedPreference true only the five identity fields are written; otherwise exRegions,
     * its last entry as previousRegion, and any non-null regionStatus are added.
     */
    fun toJson(asSharedPreference: Boolean): JSONObject = JSONObject().apply {
        put("userId", userId)
        put("deviceId", deviceId)
        put("region", region)
        // Written as a formatted string, not as raw milliseconds.
        put("lastUpdateTime", DateUtils.formatMillis(lastUpdateTime))
        put("clientIdentifier", clientIdentifier)
        if(!asSharedPreference) {
            if (exRegions.isNotEmpty()) {
                putOpt("previousRegion", exRegions.last())
            }
            put("exRegions", exRegions)
            regionStatus?.let { put("regionStatus", it) }
        }
    }

    companion object
}
