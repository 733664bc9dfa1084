/*
 * Gson-mapped settings: an enable flag plus optional strings for bright-page and dark-page colors.
 */
package com.ss.android.ugc.aweme.util

import com.google.gson.annotations.SerializedName

data class Edge2EdgeConfig(

    @SerializedName("enable")
    val enable: Boolean,

    @SerializedName("bright_page")
    val colorForBrightPage: String?,

    @SerializedName("dark_page")
    val colorForDarkPage: String?,
)
