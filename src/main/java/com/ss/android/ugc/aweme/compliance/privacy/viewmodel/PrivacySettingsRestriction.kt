/*
 * Groups privacy restriction items into two String-keyed maps, one for account settings and one
 * for video settings.
 */
package com.ss.android.ugc.aweme.compliance.privacy.viewmodel

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.ss.android.ugc.aweme.compliance.api.model.PrivacySettingsRestrictionItem
import java.io.Serializable

/**
 * Implements java.io.Serializable. Either map is null when its JSON key is absent.
 */
data class PrivacySettingsRestriction(
    @field:JsonFieldName(value = "account") val account: Map<String, PrivacySettingsRestrictionItem>? = null,
    @field:JsonFieldName(value = "video") val videoPrivacy: Map<String, PrivacySettingsRestrictionItem>? = null
) : Serializable
