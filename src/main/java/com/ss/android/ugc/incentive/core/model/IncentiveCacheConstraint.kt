/*
 * Gson-mapped record holding a uid and two optional parameter maps, with defaults for absent
 * fields.
 */
package com.ss.android.ugc.incentive.core.model

import com.google.gson.annotations.SerializedName

data class IncentiveCacheConstraint(
    @SerializedName("uid") val uid: String = "",
    @SerializedName("gp") val gp: Map<String, Any?>? = null,
    @SerializedName("param") val param: Map<String, Any?>? = null
)
