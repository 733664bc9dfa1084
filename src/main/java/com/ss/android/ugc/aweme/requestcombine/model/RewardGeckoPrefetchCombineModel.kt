/*
 * Gson stores the "body" field in responseBody as a generic JSON element of any shape, which stays
 * null when the field is missing.
 */
package com.ss.android.ugc.aweme.requestcombine.model

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement as i

data class RewardGeckoPrefetchCombineModel(
        @SerializedName("body")
        var responseBody: i? = null
): BaseCombineMode()
