/*
 * Serializable Gson model that holds restriction items keyed by setting name, in separate account
 * and video maps. getTargetRestrictionItem chooses between the two maps by type.
 */
package com.ss.android.ugc.aweme.compliance.api.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Either map stays null when its JSON field is absent, and the lookup helper treats that as "no
 * item".
 */
data class PrivacySettingsRestriction(
                        @JvmField @field:JsonFieldName("account") val account: Map<String, PrivacySettingsRestrictionItem>? = null,
                        @JvmField @field:JsonFieldName("video") val videoPrivacy: Map<String, PrivacySettingsRestrictionItem>? = null) : Serializable {
    companion object
}
