package com.bytedance.pumbaa.hybrid.governance.router.settings

import X._3oZ

/**
 * rerun_spark_plugin is 0 when absent, and params reads add_params.
 */
data class ModifyParamModel(

    @_3oZ("rerun_spark_plugin")
    val rerun_spark_plugin: Int = 0,

    @_3oZ("add_params")
    val params: Map<String, String>? = null
)
