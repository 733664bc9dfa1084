package com.jalnemex.core.config

import com.google.gson.annotations.SerializedName as JsonField

/**
 * One routing entry: requests to any of hostList, or whose path starts with one of pathPrefixList, go to dataflow dfid.
 */
data class NetConfig(
    @JsonField("host_list") val hostList: List<String> = emptyList(),
    @JsonField("path_prefix_list") val pathPrefixList: List<String> = emptyList(),
    @JsonField("dfid") val dfid: String = ""
)
