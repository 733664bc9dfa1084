/*
 * Gson-mapped JSB block switch with a dfid whitelist. Equality, hashing and text form are built
 * from the two-element array returned by fieldValues.
 */
package com.bytedance.pumbaa.hybrid.monitor.setting

import com.google.gson.annotations.SerializedName

class PnsJsbBlockConfigModel(
    @SerializedName("jsb_dfid_whitelist")
    var dfIdWhiteList: List<String> = emptyList(),
    @SerializedName("enable")
    var enable: Boolean = false,
) {
    private fun fieldValues() = arrayOf(dfIdWhiteList, enable)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PnsJsbBlockConfigModel) return false
        return other.fieldValues().contentDeepEquals(this.fieldValues())
    }

    /**
     * Both fields are var, so changing one after the object is stored in a hash-based set or map
     * changes its hash.
     */
    override fun hashCode(): Int {
        return fieldValues().contentHashCode()
    }

    override fun toString(): String =
        "PnsJsbBlockConfigModel:%s,%s".format(*fieldValues())
}
