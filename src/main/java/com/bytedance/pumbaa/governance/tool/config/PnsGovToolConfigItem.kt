package com.bytedance.pumbaa.governance.tool.config

import X.JsonKey

import com.bytedance.pumbaa.governance.tool.model.ControlIntroduction
import com.bytedance.pumbaa.governance.tool.model.ControlStrategy

/**
 * Every field has a default, so a config entry with missing keys still builds: empty name, both
 * flags false, no strategy and no introduction.
 */
data class PnsGovToolConfigItem(
        @JsonKey("name")
        val name: String = "",
        @JsonKey("controlLevel")
        val controlLevel: String? = null,
        @JsonKey("forceBlockEnable")
        val forceBlockEnable: Boolean = false,
        @JsonKey("forceHintEnable")
        val forceHintEnable: Boolean = false,
        @JsonKey("controlStrategy")
        val controlStrategy: ControlStrategy? = null,
        @JsonKey("controlIntroduction")
        val controlIntroduction: ControlIntroduction? = null
)
