/*
 * Holds a source match switch and a list of ModifyConfigModel rules read from the third key.
 * equals, hashCode and toString all go through fieldValues, so the switch and every rule count in
 * equality.
 */
package com.bytedance.pumbaa.hybrid.governance.router.settings

import X.ArrayUtils
import com.google.gson.annotations.SerializedName
import com.bytedance.pumbaa.hybrid.governance.api.BaseGovernanceModel
import java.util.Objects

data class PnsSchemaModifierModel(

    @SerializedName("source_match_enable")
    val sourceMatchEnable: Boolean = false,

    @SerializedName("third")
    val third: List<ModifyConfigModel> = emptyList()
) : BaseGovernanceModel() {

    // Values used by equals, hashCode and toString
    fun fieldValues(): Array<Any?> = arrayOf<Any?>(sourceMatchEnable, third)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PnsSchemaModifierModel) return false
        return ArrayUtils.deepEquals(other.fieldValues(), fieldValues())
    }

    /**
     * The list hash combines each rule's data-class hash in order, so rules with equal fields in
     * the same order hash alike.
     */
    override fun hashCode(): Int = Objects.hash(*fieldValues())

    override fun toString(): String = ArrayUtils.format("PnsSchemaModifierModel:%s,%s", *fieldValues())
}
