/*
 * Gson deserializes "body" straight into a typed ProtectionApiResponse, unlike the models here
 * that keep raw JSON, and leaves protectionSettings null when the field is missing.
 */
package com.ss.android.ugc.aweme.requestcombine.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.compliance.api.model.ProtectionApiResponse

data class ProtectionSettingsCombineModel(
    @SerializedName("body")
    var protectionSettings: ProtectionApiResponse? = null
) : BaseCombineMode()
