/*
 * Holds a popup switch, an allow list of integer ids and a runtime block list of strings. The
 * allow list falls back to a fixed list of eight ids when built without that argument, and the
 * block list falls back to empty. equals, hashCode and toString all go through fieldValues.
 */
package com.bytedance.pumbaa.hybrid.governance.router.settings

import X.ArrayUtils
import com.google.gson.annotations.SerializedName
import com.bytedance.pumbaa.hybrid.governance.api.BaseGovernanceModel
import java.util.Objects

data class PnsSparkPureShutdownModel(

    @SerializedName("popup_enable")
    val popupEnable: Boolean = false,

    // ids allowed by default
    @SerializedName("allowlist")
    val allowlist: List<Int> = listOf(
        402657281,
        402657282,
        67108864,
        402681856,
        402681857,
        402685961,
        402685959,
        402685955,
    ),

    @SerializedName("runtime_blocklist")
    val runtimeBlocklist: List<String> = emptyList()

) : BaseGovernanceModel() {

    // Values used by equals, hashCode and toString
    fun fieldValues(): Array<Any?> = arrayOf<Any?>(popupEnable, allowlist, runtimeBlocklist)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PnsSparkPureShutdownModel) return false
        return ArrayUtils.deepEquals(other.fieldValues(), fieldValues())
    }

    /**
     * List hashes depend on element order, so an allow list with the same eight default ids in
     * another order usually hashes differently from the default.
     */
    override fun hashCode(): Int = Objects.hash(*fieldValues())

    override fun toString(): String = ArrayUtils.format("PnsSparkPureShutdownModel:%s,%s,%s", *fieldValues())
}
