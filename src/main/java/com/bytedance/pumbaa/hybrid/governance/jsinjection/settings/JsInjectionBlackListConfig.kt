/*
 * Gson model holding the blocklist entries read from black_list, null when the key is absent.
 */
package com.bytedance.pumbaa.hybrid.governance.jsinjection.settings

import com.google.gson.annotations.SerializedName
import com.bytedance.pumbaa.hybrid.governance.api.BaseGovernanceModel

data class JsInjectionBlackListConfig(

    @SerializedName("black_list")
    val blackList: List<BlackItem>? = null

) : BaseGovernanceModel()
