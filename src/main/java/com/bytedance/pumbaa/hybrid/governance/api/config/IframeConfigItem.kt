/*
 * Holds three string lists read from JSON under the jsName, mainFrameAllowList and allow_business
 * keys, each empty by default. equals, hashCode and toString all read the same fieldValues array,
 * so all three always cover the same fields in the same order.
 */
package com.bytedance.pumbaa.hybrid.governance.api.config

import X.ArrayUtils
import com.google.gson.annotations.SerializedName
import java.util.Objects

data class IframeConfigItem(

    @SerializedName("jsName")
    val jsName: List<String> = emptyList(),

    @SerializedName("mainFrameAllowList")
    val mainFrameAllowList: List<String> = emptyList(),

    @SerializedName("allow_business")
    val allowBusinessList: List<String> = emptyList()

) {

    // Values used by equals, hashCode and toString
    fun fieldValues(): Array<Any?> = arrayOf<Any?>(jsName, mainFrameAllowList, allowBusinessList)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IframeConfigItem) return false
        return ArrayUtils.deepEquals(other.fieldValues(), fieldValues())
    }

    /**
     * Objects.hash combines each list's content hash, so items with equal lists hash alike.
     */
    override fun hashCode(): Int = Objects.hash(*fieldValues())

    override fun toString(): String = ArrayUtils.format("IframeConfigItem:%s,%s,%s", *fieldValues())
}
