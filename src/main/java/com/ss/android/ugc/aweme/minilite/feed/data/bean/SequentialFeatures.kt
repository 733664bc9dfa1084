package com.ss.android.ugc.aweme.minilite.feed.data.bean

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The entity class for the request of recommending items.
 */
data class SequentialFeatures(
    @JsonField(value = "consumption_items")
    val items: List<SequentialFeatureItem>,
    @JsonField(value = "onboarding_signal_list")
    val onboardingList: List<OnboardingItem>?
)
