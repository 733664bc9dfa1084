package com.ss.android.ugc.aweme.changeregion.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * A region as the region list returns it: its code and its display name.
 */
data class Country(
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
)
