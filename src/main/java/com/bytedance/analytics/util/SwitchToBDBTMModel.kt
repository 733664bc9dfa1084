/*
 * Holds switch flags and allow lists that Gson maps from the serialized names given. Value
 * equality, hashing and formatting all work from one ordered array of the six fields.
 */
package com.bytedance.analytics.util

import X.ArrayUtils
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Objects

/**
 * When built in Kotlin without arguments, every flag is false except sendDiffTrack, which is true,
 * and both lists are empty.
 */
class SwitchToBDBTMModel(
        @field:SerializedName("switch")
        val switch_: Boolean = false,
        @field:SerializedName("tiktok_btm_switch_to_bdbtm")
        val realSwitch4GlobalProps: Boolean = false,
        @field:SerializedName("tiktok_btm_switch_to_bdbtm_long_chain")
        val realSwitch: Boolean = false,
        @field:SerializedName("tiktok_btm_params_allow_list")
        val paramsAllowList: List<String> = emptyList(),
        @field:SerializedName("tiktok_btm_bdbtm_return_allow_list")
        val bdbtmReturnAllowList: List<String> = emptyList(),
        @field:SerializedName("send_diff_track")
        val sendDiffTrack: Boolean = true,
) : Serializable {
    /**
     * This order drives equals, hashCode and toString, so a new field must be added here too, or
     * two models differing only in it would compare equal.
     */
    fun toArray(): Array<Any?> = arrayOf(
            switch_,
            realSwitch4GlobalProps,
            realSwitch,
            paramsAllowList,
            bdbtmReturnAllowList,
            sendDiffTrack,
    )

    /**
     * The same instance is equal at once, any other type, null included, is unequal, and the rest
     * is left to ArrayUtils.arraysEqual.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchToBDBTMModel) return false
        return ArrayUtils.arraysEqual(other.toArray(), toArray())
    }

    override fun hashCode(): Int {
        // The spread passes the six values as varargs, so the hash depends on each field in array
        // order.
        return Objects.hash(*toArray())
    }

    override fun toString(): String {
        return ArrayUtils.format("SwitchToBDBTMModel:%s,%s,%s,%s,%s,%s", toArray())
    }
}
