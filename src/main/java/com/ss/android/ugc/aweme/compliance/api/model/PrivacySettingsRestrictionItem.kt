/*
 * Serializable Gson model for one privacy setting's restriction. It holds display, result and tips
 * types, a default value of 2, and the selectable options that getTargetRestrictionOption searches
 * by value.
 */
package com.ss.android.ugc.aweme.compliance.api.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

data class PrivacySettingsRestrictionItem(@JvmField @field:JsonFieldName("show_type") val showType: Int = 0,
                                @JvmField @field:JsonFieldName("res_type") val resType: Int = 0,
                                @JvmField @field:JsonFieldName("values") val values: List<PrivacySettingsRestrictionOption>? = null,
                                @JvmField @field:JsonFieldName("tips_type") val tipsType: Int = 0,
                                @JvmField @field:JsonFieldName("default_value") val defaultValue: Int = 2) : Serializable
