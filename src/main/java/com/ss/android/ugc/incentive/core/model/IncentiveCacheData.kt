/*
 * Gson-mapped cache entry pairing a value map with its constraint, a version string, and expiry
 * and store times. The times are typed as Number and default to 0.
 */
package com.ss.android.ugc.incentive.core.model

import com.google.gson.annotations.SerializedName

data class IncentiveCacheData(
        @SerializedName("constraint") val constraint: IncentiveCacheConstraint? = null,
        @SerializedName("value") val value: Map<String, Any?>? = null,
        @SerializedName("version") val version: String = "",
        @SerializedName("expireTime") val expireTime: Number = 0L,
        @SerializedName("storeTime") val storeTime: Number = 0L,
)
