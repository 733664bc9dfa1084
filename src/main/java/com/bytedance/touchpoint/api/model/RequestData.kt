/*
 * Request description read by Gson: url, method and a string-to-string body map, each null when
 * absent.
 */
package com.bytedance.touchpoint.api.model

import com.google.gson.annotations.SerializedName as JsonKey

data class RequestData(
    @JsonKey("url")
    val url: String? = null,
    @JsonKey("body")
    val body: Map<String, String>? = null,
    @JsonKey("method")
    val method: String? = null
)
