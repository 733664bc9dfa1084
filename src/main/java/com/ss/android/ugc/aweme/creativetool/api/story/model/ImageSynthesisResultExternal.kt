package com.ss.android.ugc.aweme.creativetool.api.story.model

import com.google.gson.annotations.SerializedName

/**
 * The story API's form of ImageSynthesisResult (photomode.model): the image a photo-mode edit was rendered to.
 */
data class ImageSynthesisResultExternal(
    @SerializedName("path")
    val path: String?
)
