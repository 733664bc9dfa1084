package com.ss.android.ugc.aweme.requestcombine.model

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

/**
 * The combined settings entry of /lite/v2/user/strategy/: its "body" as the server sent it (nothing reads inside it).
 */
data class UserStrategyCombineModel(
    @SerializedName("body")
    var body: JsonObject? = null
) : BaseCombineMode()
