package com.bytedance.pumbaa.hybrid.monitor.setting

import common.JsonKey

/**
 * allowlist defaults to eight fixed ints, not empty. An explicitly passed list replaces them.
 * auditMeta alone is nullable.
 */
data class PnsSparkPureShutdownModel(
    @JsonKey("__audit_meta__") val auditMeta: Map<String, String>? = null,
    @JsonKey("enable") val enable: Boolean = false,
    @JsonKey("hint_enable") val hintEnable: Boolean = false,
    @JsonKey("block_enable") val blockEnable: Boolean = false,
    @JsonKey("report_enable") val reportEnable: Boolean = false,
    @JsonKey("popup_enable") val popupEnable: Boolean = false,
    @JsonKey("allowlist") val allowlist: List<Int> = listOf(
        402657281, 402657282, 67108864, 402681856, 402681857, 402685961, 402685959, 402685955
    ),
    @JsonKey("runtime_blocklist") val runtimeBlocklist: List<String> = emptyList(),
)
