/*
 * Wraps a thrown exception as a serializable failure value, and two failures are equal exactly
 * when their exceptions are equal.
 */
package app.core

import java.io.Serializable

class CoroutineFailure(
    @JvmField
    val exception: Throwable,
) : Serializable {
    override fun equals(other: Any?): Boolean = other is CoroutineFailure && exception == other.exception
    override fun hashCode(): Int = exception.hashCode()
    override fun toString(): String = "Failure($exception)"
}
