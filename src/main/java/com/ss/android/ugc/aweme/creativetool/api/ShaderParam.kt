/*
 * Gson-mapped gradient data: nullable lists of color ints and float positions, both null by
 * default.
 */
package com.ss.android.ugc.aweme.creativetool.api

import com.google.gson.annotations.SerializedName

data class ShaderParam(
    @SerializedName("gradient_color_list")
    val colorList: List<Int>? = null,

    @SerializedName("gradient_position_list")
    val positionList: List<Float>? = null
)
