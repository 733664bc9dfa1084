package com.bytedance.pumbaa.hybrid.monitor.setting

import X._3BZ

/**
 * Both lists default to empty rather than null, unlike the nullable lists in GlobalSeclinkModel.
 */
data class PnsRawWebViewShutdown(
        @_3BZ("__audit_meta__")
        val auditMeta: Map<String, String>? = null,
        @_3BZ("enable")
        val enable: Boolean = false,
        @_3BZ("block_enable")
        val blockEnable: Boolean = false,
        @_3BZ("report_enable")
        val reportEnable: Boolean = false,
        @_3BZ("hint_enable")
        val hintEnable: Boolean = false,
        @_3BZ("allow_list")
        val allowlist: List<String> = emptyList(),
        @_3BZ("allow_viewList")
        val allowViewList: List<String> = emptyList(),
)
