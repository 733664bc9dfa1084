/*
 * Gson-mapped entrance: a nullable show limit and Candidate list, both required constructor
 * arguments without defaults.
 */
package com.ss.android.ugc.aweme.tab.fcp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Entrance(

    @SerializedName("show_limit")
    val showLimit: Int?,

    @SerializedName("candidates")
    val candidates: List<Candidate>?,
): Serializable
