/*
 * Describes one action's entry in the governance tool configuration, with Gson mapping each field
 * to the JSON key of the same name. The detail screen picks the entry whose name equals the
 * action's name and merges its controlIntroduction over the built-in texts.
 */
package com.bytedance.pumbaa.governance.tool.config

import com.google.gson.annotations.SerializedName

import com.bytedance.pumbaa.governance.tool.model.ControlIntroduction
import com.bytedance.pumbaa.governance.tool.model.ControlStrategy

data class PnsGovToolConfigItem(
        @SerializedName("name")
        val name: String = "",
        @SerializedName("controlLevel")
        val controlLevel: String? = null,
        @SerializedName("forceBlockEnable")
        val forceBlockEnable: Boolean = false,
        @SerializedName("forceHintEnable")
        val forceHintEnable: Boolean = false,
        @SerializedName("controlStrategy")
        val controlStrategy: ControlStrategy? = null,
        @SerializedName("controlIntroduction")
        val controlIntroduction: ControlIntroduction? = null
)
