/*
 * Gson-mapped bottom tab record: a tab key plus boolean filter rules; TabConfig.bottomTab groups
 * lists of these.
 */
package com.ss.android.ugc.aweme.tab.fcp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BottomTabEntry(

    @SerializedName("bottom_tab_key")
    val bottomTabKey: String? = null,

    // 当前Tab对应的FilterRules
    @SerializedName("filter_rules")
    val filterRules: Map<String, Boolean>? = null
) : Serializable
