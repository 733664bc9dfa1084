package com.bytedance.pumbaa.hybrid.governance.router.settings

import X.ModelObjects
import X._3oZ
import com.bytedance.pumbaa.hybrid.governance.api.BaseGovernanceModel
import java.util.Objects

/**
 * Both fields are var and feed hashCode. Changing one after the model is stored in a hash set or
 * map key leaves it unfindable.
 */
data class PnsJsbBlockConfigModel(

    @_3oZ("jsb_dfid_whitelist")
    var dfIdWhiteList: List<String> = emptyList(),

    @_3oZ("jsb_dfid_mapping")
    var dfIdMapping: Map<String, String> = emptyMap()
) : BaseGovernanceModel() {

    // Values used by equals, hashCode and toString
    fun fieldValues(): Array<Any?> = arrayOf<Any?>(dfIdWhiteList, dfIdMapping)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PnsJsbBlockConfigModel) return false
        return ModelObjects.arraysEqual(other.fieldValues(), fieldValues())
    }

    override fun hashCode(): Int = Objects.hash(*fieldValues())

    override fun toString(): String = ModelObjects.format("PnsJsbBlockConfigModel:%s,%s", fieldValues())
}
