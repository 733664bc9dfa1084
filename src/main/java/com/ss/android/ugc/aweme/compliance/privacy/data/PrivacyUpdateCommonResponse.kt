/*
 * Holds a server reply to a privacy update, with the user's settings and the settings restriction.
 * Each is read into a nullable String through JsonToStringAdapter.
 */
package com.ss.android.ugc.aweme.compliance.privacy.data

import com.google.gson.annotations.JsonAdapter as JsonFieldAdapter
import com.google.gson.annotations.SerializedName as JsonFieldName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.utils.JsonToStringAdapter

/**
 * Uses the same privacy_restriction key as PrivacyRestrictionResponse, but the property is named
 * privacySettingsRestriction. Both fields default to null when their key is missing.
 */
data class PrivacyUpdateCommonResponse(
    @field:JsonFieldAdapter(JsonToStringAdapter::class)
    @field:JsonFieldName(value = "privacy_settings")
    val privacyUserSettings: String? = null,

    @field:JsonFieldAdapter(JsonToStringAdapter::class)
    @field:JsonFieldName(value = "privacy_restriction")
    val privacySettingsRestriction: String? = null


) : BaseResponse()
