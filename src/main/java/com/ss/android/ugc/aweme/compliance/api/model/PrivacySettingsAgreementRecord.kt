/*
 * Gson-mapped record of a privacy settings agreement, with status defaulting to 2 and optional
 * popup extra details.
 */
package com.ss.android.ugc.aweme.compliance.api.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class PrivacySettingsAgreementRecord(@JvmField @field:JsonFieldName("status") val status: Int = 2, @JvmField @field:JsonFieldName("extra") val popupExtra: PopupExtra? = null) {
    companion object
}
