/*
 * Gson-mapped parameters: an Int from rerun_spark_plugin that defaults to 0, and an optional
 * string map from add_params.
 */
package com.bytedance.pumbaa.hybrid.monitor.setting

import com.google.gson.annotations.SerializedName

data class ModifyParamModel(
    @SerializedName("rerun_spark_plugin")
    val rerun_spark_plugin: Int = 0,
    @SerializedName("add_params")
    val params: Map<String, String>? = null
)
