/*
 * Root Gson-mapped tab configuration, joining bottom tab entries grouped by string key, the top
 * tab list, and left and right Entrance configs.
 */
package com.ss.android.ugc.aweme.tab.fcp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TabConfig(

    @SerializedName("bottom_tab")
    val bottomTab: Map<String, List<BottomTabEntry>>? = null,

    @SerializedName("top_tab")
    val topTab: TopTabList? = null,

    @SerializedName("left_entrance")
    val leftEntrance: Entrance? = null,

    @SerializedName("right_entrance")
    val rightEntrance: Entrance? = null,

) : Serializable
