package com.bytedance.pumbaa.hybrid.monitor.setting

import X._3BZ

/**
 * params may be null, not just empty. rerun_spark_plugin defaults to 0.
 */
data class ModifyParamModel(
    @_3BZ("rerun_spark_plugin")
    val rerun_spark_plugin: Int = 0,
    @_3BZ("add_params")
    val params: Map<String, String>? = null
)
