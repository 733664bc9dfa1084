package com.ss.android.ugc.aweme.minilite.feed.data.bean

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The entity class for the request of recommending items.
 */
data class RecRequestBody(
    @JsonField(value = "real_time_client_info")
    val info: RecommendFeatureInfo?,
    @JsonField(value = "reused_items")
    val reusedItems: List<AwemeReuseInfo>?
)
