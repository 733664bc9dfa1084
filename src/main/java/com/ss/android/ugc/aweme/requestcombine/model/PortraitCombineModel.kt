/*
 * Gson maps the "body" JSON object into portraitData as untyped JSON, which stays null when the
 * field is absent.
 */
package com.ss.android.ugc.aweme.requestcombine.model

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject as l

data class PortraitCombineModel(
    @SerializedName("body")
    var portraitData: l? = null
): BaseCombineMode()
