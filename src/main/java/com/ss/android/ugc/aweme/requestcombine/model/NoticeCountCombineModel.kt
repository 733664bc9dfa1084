package com.ss.android.ugc.aweme.requestcombine.model

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

/**
 * The combined settings entry of /aweme/v1/notice/count/ and /lite/v2/notice/count/: its "body" as the server sent it (nothing reads inside it).
 */
data class NoticeCountCombineModel(
    @SerializedName("body")
    var body: JsonObject? = null
) : BaseCombineMode()
