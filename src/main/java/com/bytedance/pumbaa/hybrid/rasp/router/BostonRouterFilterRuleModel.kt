/*
 * Gson rule: key and schema default to empty strings, and filter stays null when the JSON lacks
 * it.
 */
package com.bytedance.pumbaa.hybrid.rasp.router

import com.google.gson.annotations.SerializedName

data class BostonRouterFilterRuleModel(
    @SerializedName("key") val key: String = "",
    @SerializedName("schema") val schema: String = "",
    @SerializedName("filter") val filter: List<String>? = null,
)
