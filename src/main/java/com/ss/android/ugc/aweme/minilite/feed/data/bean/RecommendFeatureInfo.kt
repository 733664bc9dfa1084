package com.ss.android.ugc.aweme.minilite.feed.data.bean

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The entity class for the request of recommending items.
 */
data class RecommendFeatureInfo(
    @JsonField(value = "device_info")
    val singularFeatures: SingularFeatures?,
    @JsonField(value = "consumption_data")
    val consumptionData: SequentialFeatures
)
