/*
 * Gson-mapped image entry that pairs a nullable id and required source info with optional
 * synthesis result data that can be reassigned.
 */
package com.ss.android.ugc.aweme.creativetool.api.story.model

import com.google.gson.annotations.SerializedName

data class ImageDataExternal(
    @SerializedName("id")
    val id: String?,

    @SerializedName("image_src_info")
    val imageOriginInfo: ImageOriginInfoExternal,

    @SerializedName("synthesis_data")
    var synthesisData: ImageSynthesisResultExternal?
)
