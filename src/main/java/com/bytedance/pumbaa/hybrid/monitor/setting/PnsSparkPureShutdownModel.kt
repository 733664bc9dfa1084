/*
 * Gson-mapped settings for a shutdown feature: five boolean switches default to false, auditMeta
 * may be null, and two lists hold integer and string entries.
 */
package com.bytedance.pumbaa.hybrid.monitor.setting

import com.google.gson.annotations.SerializedName

data class PnsSparkPureShutdownModel(
    @SerializedName("__audit_meta__") val auditMeta: Map<String, String>? = null,
    @SerializedName("enable") val enable: Boolean = false,
    @SerializedName("hint_enable") val hintEnable: Boolean = false,
    @SerializedName("block_enable") val blockEnable: Boolean = false,
    @SerializedName("report_enable") val reportEnable: Boolean = false,
    @SerializedName("popup_enable") val popupEnable: Boolean = false,
    @SerializedName("allowlist") val allowlist: List<Int> = listOf(
        402657281, 402657282, 67108864, 402681856, 402681857, 402685961, 402685959, 402685955
    ),
    @SerializedName("runtime_blocklist") val runtimeBlocklist: List<String> = emptyList(),
)
