package com.ss.android.ugc.aweme.profile.unlogin.experiment

import com.google.gson.annotations.SerializedName

/**
 * 未登录查看他人主页的提示配置
 */
data class UnloginOtherProfilePromptConfig(
    @SerializedName("enable")
    val enable: Boolean = false,
    // 天级别，关闭后在 X 天内不再弹出
    @SerializedName("close_cd_days")
    val closeCdDays: List<Long>? = null,
    // 当次 session 的曝光限制
    @SerializedName("session_exposure_limit")
    val sessionExposureLimit: Int? = null
)
