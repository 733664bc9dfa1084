/*
 * Declares the settings model read under the key activity_center_entrance_v2, with a nested
 * Gson-mapped URL setting whose three fields all default to null, plus a constant default value of
 * 0.
 */
package com.ss.android.ugc.aweme.compliance.business.activitycenter.experiment

import com.google.gson.annotations.SerializedName
import com.bytedance.ies.abmock.settings.SettingsKey
import com.google.gson.JsonObject

@SettingsKey("activity_center_entrance_v2")
class ACPageEntranceSettings {

    data class ACPageUrlSetting(
        @SerializedName("schemaPath") val schemaPath: String? = null,
        @SerializedName("schemaQuery") val schemaQuery: JsonObject? = null,
        @SerializedName("special") val special: JsonObject? = null
    )

    companion object {
        const val defaultValue = 0
    }
}
