/*
 * Gson-mapped reply whose data holds only an error code beside an optional message. Data is a
 * plain class with equality, hashing and its string form taken from one field array.
 */
package com.bytedance.sdk.account.api

import X.ArrayUtils
import com.google.gson.annotations.SerializedName
import java.util.Objects

data class IgnoredResponse(
    @field:SerializedName("message")
    val message: String?,
    @field:SerializedName("data")
    val data: Data?
) {

    class Data(
        @field:SerializedName("error_code")
        var errorCode : Int
    ) {
        // All fields, used together for equality, hashing and the string form
        fun getObjects() = arrayOf<Any>(errorCode)

        /**
         * Identity is checked first, then the one-element field arrays are compared by content.
         */
        override fun equals(other: Any?) =
            this === other || other is Data && ArrayUtils.contentEquals(other.getObjects(), getObjects())

        /**
         * Spreads the same array that equals compares, so equal codes hash alike.
         */
        override fun hashCode() = Objects.hash(*getObjects())

        override fun toString() = ArrayUtils.format("IgnoredResponse\$Data:%s", getObjects())
    }
}
