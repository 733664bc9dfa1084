/*
 * Holds Gson-mapped switches for a schema-modifier feature, each defaulting to false, plus a third
 * list of ModifyConfigModel entries defaulting to empty. fieldValues gathers all six properties in
 * one fixed order, and equals, hashCode and toString all read that same array, so a property added
 * to the constructor must also be added there to count in comparisons.
 */
package com.bytedance.pumbaa.hybrid.monitor.setting

import com.google.gson.annotations.SerializedName
import X.ArrayUtils
import java.util.Objects

class PnsSchemaModifierModel(
    @SerializedName("enable") val enable: Boolean = false,
    @SerializedName("hint_enable") val hintEnable: Boolean = false,
    @SerializedName("block_enable") val blockEnable: Boolean = false,
    @SerializedName("report_enable") val reportEnable: Boolean = false,
    @SerializedName("source_match_enable") val sourceMatchEnable: Boolean = false,
    @SerializedName("third") val third: List<ModifyConfigModel> = emptyList(),
) {
    // Values used by equals, hashCode and toString
    fun fieldValues(): Array<Any?> =
        arrayOf(enable, hintEnable, blockEnable, reportEnable, sourceMatchEnable, third)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PnsSchemaModifierModel) return false
        return ArrayUtils.deepEquals(other.fieldValues(), fieldValues())
    }

    /**
     * Spreading the array passes six separate arguments to Objects.hash, so the hash follows the
     * same values and order as equals.
     */
    override fun hashCode(): Int = Objects.hash(*fieldValues())

    override fun toString(): String =
        ArrayUtils.format("PnsSchemaModifierModel:%s,%s,%s,%s,%s,%s", *fieldValues())
}
