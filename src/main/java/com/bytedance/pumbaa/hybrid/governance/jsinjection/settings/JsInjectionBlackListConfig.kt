package com.bytedance.pumbaa.hybrid.governance.jsinjection.settings

import X._3oZ
import com.bytedance.pumbaa.hybrid.governance.api.BaseGovernanceModel

/**
 * blackList is null, not empty, when black_list is absent.
 */
data class JsInjectionBlackListConfig(

    @_3oZ("black_list")
    val blackList: List<BlackItem>? = null

) : BaseGovernanceModel()
