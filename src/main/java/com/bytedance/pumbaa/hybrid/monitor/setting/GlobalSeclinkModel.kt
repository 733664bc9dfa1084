/*
 * Gson-mapped global seclink settings: enable and report switches, plus the optional dfid_escape
 * and opt_list string lists, which stay null when absent.
 */
package com.bytedance.pumbaa.hybrid.monitor.setting

import com.google.gson.annotations.SerializedName

data class GlobalSeclinkModel(
    @SerializedName("enable")
    val enable: Boolean = false,
    @SerializedName("report_enable")
    val reportEnable: Boolean = false,
    @SerializedName("dfid_escape")
    val dfidWhiteList: List<String>? = null,
    @SerializedName("opt_list")
    val urlWhiteList: List<String>? = null,
)
