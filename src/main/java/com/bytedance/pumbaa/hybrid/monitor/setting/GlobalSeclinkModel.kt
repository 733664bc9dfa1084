package com.bytedance.pumbaa.hybrid.monitor.setting

import X._3BZ

/**
 * Both lists default to null rather than empty, so readers must handle null.
 */
data class GlobalSeclinkModel(
    @_3BZ("enable")
    val enable: Boolean = false,
    @_3BZ("report_enable")
    val reportEnable: Boolean = false,
    @_3BZ("dfid_escape")
    val dfidWhiteList: List<String>? = null,
    @_3BZ("opt_list")
    val urlWhiteList: List<String>? = null,
)
