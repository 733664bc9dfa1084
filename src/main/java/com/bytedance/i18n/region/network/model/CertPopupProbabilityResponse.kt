package com.bytedance.i18n.region.network.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * 证照弹窗概率响应模型
 * 
 * 对应 ResponseModel 中的"cert_popup_probability"字段
 */
data class CertPopupProbabilityResponse(
    @JsonField("error_code")
    val errorCode: Int = 0,
    
    @JsonField("error_message")
    val errorMessage: String? = null,
    
    @JsonField("cert_probability")
    val certProbability: List<CertProbabilityEntry>? = null
)
