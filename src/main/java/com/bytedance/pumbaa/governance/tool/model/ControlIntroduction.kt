package com.bytedance.pumbaa.governance.tool.model

import com.google.gson.annotations.SerializedName

/**
 * The texts that introduce one governance control in the governance tool. An empty text means
 * "not given": the tool then keeps the control's built-in text.
 */
class ControlIntroduction(
    @SerializedName("owner")
    var owner: String = "",
    @SerializedName("background")
    var background: String = "",
    @SerializedName("solution")
    var solution: String = "",
    @SerializedName("principle")
    var principle: String = "",
    @SerializedName("roadmap")
    var roadmap: String = ""
)
