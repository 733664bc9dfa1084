/*
 * Gson-mapped pair of integer theme values for the top and bottom tabs, both null when absent.
 */
package com.ss.android.ugc.aweme.tab.fcp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TabStyleConfig(

    @SerializedName("top_tab_theme")
    val topTabTheme: Int? = null,

    @SerializedName("bottom_tab_theme")
    val bottomTabTheme: Int? = null
) : Serializable{
    companion object
}
