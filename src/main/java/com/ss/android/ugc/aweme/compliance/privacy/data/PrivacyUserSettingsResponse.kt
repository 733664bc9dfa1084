/*
 * Holds a server reply with only the privacy_settings value, read into a String through
 * JsonToStringAdapter.
 */
package com.ss.android.ugc.aweme.compliance.privacy.data

import com.google.gson.annotations.JsonAdapter as JsonFieldAdapter
import com.google.gson.annotations.SerializedName as JsonFieldName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.utils.JsonToStringAdapter

/**
 * Defaults to null, so a reply without the key leaves the field unset.
 */
data class PrivacyUserSettingsResponse(
    @field:JsonFieldAdapter(JsonToStringAdapter::class)
    @field:JsonFieldName(value = "privacy_settings")
    val privacyUserSettings: String? = null
) : BaseResponse()
