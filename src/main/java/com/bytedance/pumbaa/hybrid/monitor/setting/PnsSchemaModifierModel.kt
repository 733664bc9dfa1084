package com.bytedance.pumbaa.hybrid.monitor.setting

import common.JsonKey
import common.ModelUtils
import java.util.Objects

/**
 * Defaults are all flags false and third empty. Any new field must also go into fieldValues so
 * equals, hashCode and toString stay in step.
 */
class PnsSchemaModifierModel(
    @JsonKey("enable") val enable: Boolean = false,
    @JsonKey("hint_enable") val hintEnable: Boolean = false,
    @JsonKey("block_enable") val blockEnable: Boolean = false,
    @JsonKey("report_enable") val reportEnable: Boolean = false,
    @JsonKey("source_match_enable") val sourceMatchEnable: Boolean = false,
    @JsonKey("third") val third: List<ModifyConfigModel> = emptyList(),
) {
    // Values used by equals, hashCode and toString
    fun fieldValues(): Array<Any?> =
        arrayOf(enable, hintEnable, blockEnable, reportEnable, sourceMatchEnable, third)

    /**
     * Null and any other type fall to the !is check and compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PnsSchemaModifierModel) return false
        return ModelUtils.fieldsEqual(other.fieldValues(), fieldValues())
    }

    override fun hashCode(): Int = Objects.hash(*fieldValues())

    /**
     * Six %s placeholders, one per fieldValues entry in order. A new field needs another %s here.
     */
    override fun toString(): String =
        ModelUtils.format("PnsSchemaModifierModel:%s,%s,%s,%s,%s,%s", fieldValues())
}
