package com.bytedance.pumbaa.hybrid.governance.navigation.settings

import X.ModelObjects
import X._3oZ
import com.bytedance.pumbaa.hybrid.governance.api.BaseGovernanceModel
import java.util.Objects

/**
 * Property allowlist reads key allow_list and allowViewList reads allow_viewList. Both lists are
 * empty when the key is absent.
 */
data class PnsRawWebViewShutdown(

    @_3oZ("allow_list")
    val allowlist: List<String> = emptyList(),

    @_3oZ("allow_viewList")
    val allowViewList: List<String> = emptyList()
) : BaseGovernanceModel() {

    // Values used by equals, hashCode and toString
    fun fieldValues(): Array<Any?> = arrayOf<Any?>(allowlist, allowViewList)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PnsRawWebViewShutdown) return false
        return ModelObjects.arraysEqual(other.fieldValues(), fieldValues())
    }

    override fun hashCode(): Int = Objects.hash(*fieldValues())

    override fun toString(): String = ModelObjects.format("PnsRawWebViewShutdown:%s,%s", fieldValues())
}
