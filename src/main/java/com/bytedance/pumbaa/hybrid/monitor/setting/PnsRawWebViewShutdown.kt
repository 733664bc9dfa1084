/*
 * Gson-mapped raw web view shutdown settings: enable, block, report and hint switches, an optional
 * audit map, and two allow lists that default to empty.
 */
package com.bytedance.pumbaa.hybrid.monitor.setting

import com.google.gson.annotations.SerializedName

/**
 * The JSON key of the second list is the mixed-case allow_viewList, and it must match exactly.
 */
data class PnsRawWebViewShutdown(
        @SerializedName("__audit_meta__")
        val auditMeta: Map<String, String>? = null,
        @SerializedName("enable")
        val enable: Boolean = false,
        @SerializedName("block_enable")
        val blockEnable: Boolean = false,
        @SerializedName("report_enable")
        val reportEnable: Boolean = false,
        @SerializedName("hint_enable")
        val hintEnable: Boolean = false,
        @SerializedName("allow_list")
        val allowlist: List<String> = emptyList(),
        @SerializedName("allow_viewList")
        val allowViewList: List<String> = emptyList(),
)
