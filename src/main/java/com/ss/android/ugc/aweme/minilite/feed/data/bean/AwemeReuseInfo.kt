package com.ss.android.ugc.aweme.minilite.feed.data.bean

import app.core.JsonField

/**
 * The entity class for the request of recommending items.
 */
data class AwemeReuseInfo(
    @JsonField(value = "aweme_id")
    val awemeId: Long? = null,
    @JsonField(value = "extra")
    val extra: String = ""
)
