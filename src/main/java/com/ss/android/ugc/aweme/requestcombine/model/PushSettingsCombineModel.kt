/*
 * Gson keeps "body" in pushSettings as any JSON element (object, array or primitive), which stays
 * null when the field is absent.
 */
package com.ss.android.ugc.aweme.requestcombine.model

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement as i

data class PushSettingsCombineModel(
    @SerializedName("body")
    var pushSettings: i? = null
): BaseCombineMode()
