package com.bytedance.pumbaa.hybrid.governance.router.settings

import X._3oZ

/**
 * Property source reads method_name. Every field is null when its key is absent.
 */
data class ModifyConfigModel(

    @_3oZ("dfid")
    val dataflowId: String? = null,

    @_3oZ("src_url")
    val sourceUrl: String? = null,

    @_3oZ("method_name")
    val source: String? = null,

    @_3oZ("target_url")
    val targetUrl: String? = null,

    @_3oZ("params")
    val params: ModifyParamModel? = null
)
