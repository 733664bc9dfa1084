package com.bytedance.pumbaa.hybrid.governance.router.settings

import X.ModelObjects
import X._3oZ
import com.bytedance.pumbaa.hybrid.governance.api.BaseGovernanceModel
import java.util.Objects

/**
 * sourceMatchEnable defaults to false and third to empty. List hashing depends on order, so the
 * same entries in a different order give a different hash.
 */
data class PnsSchemaModifierModel(

    @_3oZ("source_match_enable")
    val sourceMatchEnable: Boolean = false,

    @_3oZ("third")
    val third: List<ModifyConfigModel> = emptyList()
) : BaseGovernanceModel() {

    // Values used by equals, hashCode and toString
    fun fieldValues(): Array<Any?> = arrayOf<Any?>(sourceMatchEnable, third)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PnsSchemaModifierModel) return false
        return ModelObjects.arraysEqual(other.fieldValues(), fieldValues())
    }

    override fun hashCode(): Int = Objects.hash(*fieldValues())

    override fun toString(): String = ModelObjects.format("PnsSchemaModifierModel:%s,%s", fieldValues())
}
