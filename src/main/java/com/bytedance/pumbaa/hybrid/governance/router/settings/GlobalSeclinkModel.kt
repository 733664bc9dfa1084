/*
 * Gson model with two nullable string lists: dfid entries read from dfid_escape and URLs read from
 * opt_list.
 */
package com.bytedance.pumbaa.hybrid.governance.router.settings

import com.google.gson.annotations.SerializedName
import com.bytedance.pumbaa.hybrid.governance.api.BaseGovernanceModel

data class GlobalSeclinkModel(

    /**
     * dfid白名单
     */
    @SerializedName("dfid_escape")
    val dfidWhiteList: List<String>? = null,

    /**
     * 配置url列表
     */
    @SerializedName("opt_list")
    val urlWhiteList: List<String>? = null

) : BaseGovernanceModel()
