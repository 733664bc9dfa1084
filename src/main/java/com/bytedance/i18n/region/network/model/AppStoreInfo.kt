package com.bytedance.i18n.region.network.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * App-store facts sent with a region request; countryCode is "" when the store is unknown.
 */
data class AppStoreInfo(

    @JsonField("country_code")
    val countryCode: String?,

    @JsonField("is_cached")
    val isCached: Boolean,

    @JsonField("gp_available")
    val gpAvailable: Boolean
)
