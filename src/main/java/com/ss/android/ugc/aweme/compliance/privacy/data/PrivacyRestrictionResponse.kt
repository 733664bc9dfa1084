/*
 * Holds a server reply that carries privacy restriction and popup agreement data on top of
 * BaseResponse's fields. Each of these values is read into a String through JsonToStringAdapter.
 */
package com.ss.android.ugc.aweme.compliance.privacy.data

import com.google.gson.annotations.JsonAdapter as JsonFieldAdapter
import com.google.gson.annotations.SerializedName as JsonFieldName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.utils.JsonToStringAdapter

/**
 * Both fields default to null, so a reply that lacks either key leaves that field null.
 */
data class PrivacyRestrictionResponse(
    @field:JsonFieldAdapter(JsonToStringAdapter::class)
    @field:JsonFieldName(value = "privacy_restriction")
    val privacySettingRestriction: String? = null,
    @field:JsonFieldAdapter(JsonToStringAdapter::class)
    @field:JsonFieldName(value = "popup_agreement")
    val popupAgreement: String? = null
) : BaseResponse()
