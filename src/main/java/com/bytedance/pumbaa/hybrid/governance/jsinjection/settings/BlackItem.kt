package com.bytedance.pumbaa.hybrid.governance.jsinjection.settings

import X._3oZ

/**
 * Both fields stay null when their keys are absent from the config.
 */
data class BlackItem(

    @_3oZ("url")
    val url: String? = null,

    @_3oZ("names")
    val names: List<String>? = null

)
