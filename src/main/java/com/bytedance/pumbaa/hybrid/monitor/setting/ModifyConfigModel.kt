/*
 * Gson-mapped record of a dataflow id, source and target URLs and nested parameters, where the
 * JSON key method_name fills the property named source.
 */
package com.bytedance.pumbaa.hybrid.monitor.setting

import com.google.gson.annotations.SerializedName

data class ModifyConfigModel(
    @SerializedName("dfid")
    val dataflowId: String? = null,
    @SerializedName("src_url")
    val sourceUrl: String? = null,
    @SerializedName("method_name")
    val source: String? = null,
    @SerializedName("target_url")
    val targetUrl: String? = null,
    @SerializedName("params")
    val params: ModifyParamModel? = null,
)
