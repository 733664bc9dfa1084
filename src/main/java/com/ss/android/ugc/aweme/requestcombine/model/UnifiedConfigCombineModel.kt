package com.ss.android.ugc.aweme.requestcombine.model

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

/**
 * The combined settings entry of /tiktok/privacy/unified_config/v1: its "body" as the server sent it (nothing reads inside it).
 */
data class UnifiedConfigCombineModel(
    @SerializedName("body")
    var body: JsonObject? = null
) : BaseCombineMode()
