/*
 * Gson-mapped config for one top tab, bundling its key with its own entrances, filter rules, xtab,
 * appearance, tracker and activity settings.
 */
package com.ss.android.ugc.aweme.tab.fcp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No parameter has a default and only topTabKey is non-nullable, so callers pass all eight.
 */
data class TopTabItem(

    @SerializedName("top_tab_key")
    val topTabKey: String,

    @SerializedName("left_entrance")
    val leftEntrance: Entrance?,

    @SerializedName("right_entrance")
    val rightEntrance: Entrance?,

    // 当前Tab项目对应的过滤规则
    @SerializedName("filter_rules")
    val filterRules: Map<String, Boolean>?,

    @SerializedName("xtab")
    val xTab: XTabConfig?,

    // 外表样式配置
    @SerializedName("ui")
    val appearance: TopTabAppearance?,

    @SerializedName("tracker")
    val trackerInfo: TabTrackerInfo?,

    // 活动页
    @SerializedName("activity")
    val activityConfig: TopActivityTabConfig?
) : Serializable
