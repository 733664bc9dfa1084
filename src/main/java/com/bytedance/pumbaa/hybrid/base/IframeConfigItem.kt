/*
 * Holds one iframe injection rule read by Gson: the script names it covers, the main-frame hosts
 * and the business ids allowed to use it. equals, hashCode and toString all work from the array
 * that getObjects builds, so they cover the same three lists.
 */
package com.bytedance.pumbaa.hybrid.base

import X.ArrayUtils
import com.google.gson.annotations.SerializedName
import java.util.Objects

class IframeConfigItem(
    @SerializedName("jsName")
    val jsName: List<String> = listOf(),
    @SerializedName("mainFrameAllowList")
    val mainFrameAllowList: List<String> = listOf(),
    @SerializedName("allow_business")
    val allowBusinessList: List<String> = listOf()
) {

    /**
     * The element order here matches the three placeholders in toString's format string.
     */
    fun getObjects(): Array<Any?> {
        return arrayOf(jsName, mainFrameAllowList, allowBusinessList)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IframeConfigItem) {
            return false
        }
        return ArrayUtils.deepEquals(other.getObjects(), getObjects())
    }

    override fun hashCode(): Int {
        return Objects.hash(*getObjects())
    }

    override fun toString(): String {
        return ArrayUtils.format("IframeConfigItem:%s,%s,%s", *getObjects())
    }
}
