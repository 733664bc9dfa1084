/*
 * Location SDK client config sent inside RequestModel as location_sdk_client_config, carrying a
 * version, token and model number.
 */
package com.bytedance.i18n.region.network.model

import com.google.gson.annotations.SerializedName as JsonField

data class LocationSdkRequestModel(
    @JsonField("version")
    val version: String?,
    @JsonField("token")
    val token: String,
    @JsonField("model")
    val model: Int
)
