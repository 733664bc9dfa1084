package com.ss.android.ugc.aweme.minilite.feed.data.bean

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The entity class for the request of recommending items.
 */
data class AwemeReuseInfo(
    @JsonField(value = "aweme_id")
    val awemeId: Long? = null,
    @JsonField(value = "extra")
    val extra: String = ""
)
