/*
 * Gson model of one modification rule; the source property is filled from the method_name key, and
 * every field stays null when its key is absent.
 */
package com.bytedance.pumbaa.hybrid.governance.router.settings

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
    val params: ModifyParamModel? = null
)
