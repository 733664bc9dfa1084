package com.bytedance.pumbaa.hybrid.rasp.router

import common.JsonKey

/**
 * filter defaults to null, while key and schema default to empty strings.
 */
data class BostonRouterFilterRuleModel(
    @JsonKey("key") val key: String = "",
    @JsonKey("schema") val schema: String = "",
    @JsonKey("filter") val filter: List<String>? = null,
)
