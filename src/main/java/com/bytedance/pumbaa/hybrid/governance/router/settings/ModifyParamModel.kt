/*
 * Gson model of rule parameters: an Int from rerun_spark_plugin, 0 by default, and a nullable
 * string map.
 */
package com.bytedance.pumbaa.hybrid.governance.router.settings

import com.google.gson.annotations.SerializedName

data class ModifyParamModel(

    @SerializedName("rerun_spark_plugin")
    val rerun_spark_plugin: Int = 0,

    @SerializedName("add_params")
    val params: Map<String, String>? = null
)
