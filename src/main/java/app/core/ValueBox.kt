/*
 * Wraps an untyped value and compares by that value. A null value hashes to 0, and an
 * UnauthenticatedState prints as itself rather than inside Value(...).
 */
package app.core

class ValueBox<out T> internal constructor(@JvmField val value: Any?) {
    companion object {
        val Empty: NoData = NoData()
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return if (value is UnauthenticatedState) value.toString() else "Value($value)"
    }

    override fun equals(other: Any?): Boolean = other is ValueBox<*> && value == other.value
}
