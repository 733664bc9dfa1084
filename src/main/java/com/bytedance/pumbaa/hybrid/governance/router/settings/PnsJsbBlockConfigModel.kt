/*
 * Holds a dfid allow list and a string-to-string dfid map read from the jsb_dfid keys, both empty
 * by default. equals, hashCode and toString all go through fieldValues.
 */
package com.bytedance.pumbaa.hybrid.governance.router.settings

import X.ArrayUtils
import com.google.gson.annotations.SerializedName
import com.bytedance.pumbaa.hybrid.governance.api.BaseGovernanceModel
import java.util.Objects

data class PnsJsbBlockConfigModel(

    @SerializedName("jsb_dfid_whitelist")
    var dfIdWhiteList: List<String> = emptyList(),

    @SerializedName("jsb_dfid_mapping")
    var dfIdMapping: Map<String, String> = emptyMap()
) : BaseGovernanceModel() {

    // Values used by equals, hashCode and toString
    fun fieldValues(): Array<Any?> = arrayOf<Any?>(dfIdWhiteList, dfIdMapping)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PnsJsbBlockConfigModel) return false
        return ArrayUtils.deepEquals(other.fieldValues(), fieldValues())
    }

    override fun hashCode(): Int = Objects.hash(*fieldValues())

    override fun toString(): String = ArrayUtils.format("PnsJsbBlockConfigModel:%s,%s", *fieldValues())
}
