/*
 * Gson-mapped color setting with a shader flag, an optional single color, optional gradient
 * parameters and an alpha that defaults to zero.
 */
package com.ss.android.ugc.aweme.creativetool.api

import com.google.gson.annotations.SerializedName

data class ColorConfig(
    @SerializedName("is_shader")
    val isShader: Boolean = false,

    @SerializedName("single_color")
    val singleColor: Int? = null,

    @SerializedName("shader_param")
    val shaderParam: ShaderParam? = null,

    @SerializedName("alpha")
    val alpha: Float = 0f
)
