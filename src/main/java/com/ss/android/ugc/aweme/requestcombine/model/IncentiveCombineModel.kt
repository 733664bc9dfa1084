package com.ss.android.ugc.aweme.requestcombine.model

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

/**
 * The combined settings entry of /tiktok/incentive/user/product_facade/data/get/v1/: its "body" as the server sent it (nothing reads inside it).
 */
data class IncentiveCombineModel(
    @SerializedName("body")
    var body: JsonObject? = null
) : BaseCombineMode()
