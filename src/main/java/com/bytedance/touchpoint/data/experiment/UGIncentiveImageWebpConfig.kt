/*
 * Holds a list of hosts and a regex pattern string from JSON; both are null unless set.
 */
package com.bytedance.touchpoint.data.experiment

import com.google.gson.annotations.SerializedName

data class UGIncentiveImageWebpConfig (
    // 需要命中 webp host
    @SerializedName("hosts")
    val hosts: List<String>? = null,
    @SerializedName("pattern_regex")
    val patternRegex: String? = null,
)
