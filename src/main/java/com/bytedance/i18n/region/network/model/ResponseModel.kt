/*
 * Top-level body of a region response: status and message, the region data, the location SDK
 * control config as a raw string, and the cert popup probability block.
 */
package com.bytedance.i18n.region.network.model

import com.google.gson.annotations.SerializedName as JsonField

data class ResponseModel(

    @JsonField("message")
    val message: String?,

    @JsonField("status")
    val status: Int,

    @JsonField("data")
    val data: DataModel?,

    @JsonField("location_sdk_control_config")
    val locationSdkControlConfig: String?,

    @JsonField("cert_popup_probability")
    val certPopupProbability: CertPopupProbabilityResponse?
)
