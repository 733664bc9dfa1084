package com.bytedance.pumbaa.governance.tool.config

import com.google.gson.annotations.SerializedName

/**
 * The governance tool config (settings key pns_gov_tool_config): one item per governance action.
 */
class PnsGovToolConfigModel(
        @SerializedName("actions")
        val actions: List<PnsGovToolConfigItem> = emptyList()
)
