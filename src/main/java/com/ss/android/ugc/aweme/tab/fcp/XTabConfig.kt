/*
 * Gson-mapped xtab list plus default key, whose equality, hash and text form all read one field
 * array from getObjects.
 */
package com.ss.android.ugc.aweme.tab.fcp

import com.google.gson.annotations.SerializedName
import app.core.ArrayFormatUtils
import java.io.Serializable
import java.util.Objects

data class XTabConfig(
    @SerializedName("xtab_list")
    val xTabList: List<XTabItem> = emptyList(),
    @SerializedName("default_top_tab_key")
    val defaultXTabKey: String = ""
) : Serializable {

    // 参与比较、哈希与输出的字段
    private fun getObjects(): Array<Any?> = arrayOf(xTabList, defaultXTabKey)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Null and other types fail this check, so they are never equal.
        if (other !is XTabConfig) {
            return false
        }
        // A field absent from getObjects is ignored by equality, hashing and toString alike.
        return ArrayFormatUtils.arrayEquals(other.getObjects(), getObjects())
    }

    override fun hashCode(): Int = Objects.hash(*getObjects())

    override fun toString(): String = ArrayFormatUtils.format2("XTabConfig:%s,%s", *getObjects())
}
