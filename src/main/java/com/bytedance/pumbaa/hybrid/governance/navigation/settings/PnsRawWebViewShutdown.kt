/*
 * Holds two string lists read from the allow_list and allow_viewList keys, each empty by default.
 * equals, hashCode and toString all go through fieldValues, so adding a field there keeps the
 * three consistent.
 */
package com.bytedance.pumbaa.hybrid.governance.navigation.settings

import X.ArrayUtils
import com.google.gson.annotations.SerializedName
import com.bytedance.pumbaa.hybrid.governance.api.BaseGovernanceModel
import java.util.Objects

data class PnsRawWebViewShutdown(

    @SerializedName("allow_list")
    val allowlist: List<String> = emptyList(),

    @SerializedName("allow_viewList")
    val allowViewList: List<String> = emptyList()
) : BaseGovernanceModel() {

    // Values used by equals, hashCode and toString
    fun fieldValues(): Array<Any?> = arrayOf<Any?>(allowlist, allowViewList)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PnsRawWebViewShutdown) return false
        return ArrayUtils.deepEquals(other.fieldValues(), fieldValues())
    }

    /**
     * Objects.hash uses each list's hash, which depends on element order, so lists with the same
     * strings in another order usually hash differently.
     */
    override fun hashCode(): Int = Objects.hash(*fieldValues())

    override fun toString(): String = ArrayUtils.format("PnsRawWebViewShutdown:%s,%s", *fieldValues())
}
