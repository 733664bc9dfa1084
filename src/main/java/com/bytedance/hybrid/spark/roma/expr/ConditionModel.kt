/*
 * Holds variant names and condition lists, which Gson reads from the JSON keys "v" and "c". It
 * turns the conditions into a filter. Equality, hashing and text output are all built from one
 * field array.
 */
package com.bytedance.hybrid.spark.roma.expr

import com.google.gson.JsonPrimitive
import X.ArrayUtils
import common.ConditionFilter
import common.ConditionMatcher
import common.ConditionPredicate
import com.google.gson.annotations.SerializedName
import java.util.Objects

class ConditionModel(
    @JvmField
    @SerializedName(
        "v"
    ) val variants: List<String> = emptyList(),
    @JvmField
    @SerializedName(
        "c"
    ) val conditions: List<List<JsonPrimitive>> = emptyList()
) {

    /**
     * Only the conditions feed the filter, and each call builds a new one.
     */
    fun createFilter(): ConditionFilter<Any> {
        return ConditionFilter(ConditionPredicate(conditions), ConditionMatcher())
    }

    /**
     * Fields go in the order variants, then conditions. equals, hashCode and toString all read
     * this array, so a new field added here affects all three at once.
     */
    fun fieldValues(): Array<Any?> = arrayOf<Any?>(
        variants,
        conditions
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConditionModel) return false
        return ArrayUtils.arraysEqual(other.fieldValues(), fieldValues())
    }

    override fun hashCode() = Objects.hash(*fieldValues())

    override fun toString() = ArrayUtils.format("ConditionModel:%s,%s", *fieldValues())
}
