package com.ss.android.ugc.aweme.minilite.feed.data.bean

import app.core.JsonField

/**
 * The entity class for the request of recommending items.
 */
data class RecommendFeatureInfo(
    @JsonField(value = "device_info")
    val singularFeatures: SingularFeatures?,
    @JsonField(value = "consumption_data")
    val consumptionData: SequentialFeatures
)
