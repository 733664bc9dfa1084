/*
 * Holds an untyped result that is either a CoroutineFailure or any other value, which prints as a
 * success. Equality and hashing follow the held value. The companion applies the same failure
 * checks to raw values without wrapping them.
 */
package app.core

import java.io.Serializable

class ResultException<out T>(
    @JvmField
    val value: Any?,
) : Serializable {

    override fun equals(other: Any?): Boolean = other is ResultException<*> && value == other.value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String =
        when (value) {
            is CoroutineFailure -> value.toString()
            else -> "Success($value)"
        }

    companion object {
        fun exceptionOrNull(result: Any?): Throwable? =
            if (result is CoroutineFailure) result.exception else null

        fun toString(result: Any?): String =
            when (result) {
                is CoroutineFailure -> result.toString()
                else -> "Success($result)"
            }
    }
}
