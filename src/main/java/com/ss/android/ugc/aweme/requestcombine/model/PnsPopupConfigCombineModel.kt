/*
 * Gson maps the combined response's "body" JSON object into pnsPopup, which stays null when the
 * field is missing.
 */
package com.ss.android.ugc.aweme.requestcombine.model

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject as l

data class PnsPopupConfigCombineModel(
    @SerializedName("body")
    var pnsPopup: l? = null
): BaseCombineMode()
