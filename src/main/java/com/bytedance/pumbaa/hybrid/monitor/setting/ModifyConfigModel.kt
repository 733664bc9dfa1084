package com.bytedance.pumbaa.hybrid.monitor.setting

import X._3BZ

/**
 * dataflowId is a String here, while the JSI request carries it as Int.
 */
data class ModifyConfigModel(
    @_3BZ("dfid")
    val dataflowId: String? = null,
    @_3BZ("src_url")
    val sourceUrl: String? = null,
    @_3BZ("method_name")
    val source: String? = null,
    @_3BZ("target_url")
    val targetUrl: String? = null,
    @_3BZ("params")
    val params: ModifyParamModel? = null,
)
