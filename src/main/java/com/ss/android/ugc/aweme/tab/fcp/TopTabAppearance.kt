/*
 * Gson-mapped top tab look: item_view config plus tab_style themes, each nullable and defaulting
 * to null.
 */
package com.ss.android.ugc.aweme.tab.fcp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TopTabAppearance(

    @SerializedName("item_view")
    val item: TabItemViewConfig? = null,

    @SerializedName("tab_style")
    val style: TabStyleConfig? = null
) : Serializable
