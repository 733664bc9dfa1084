/*
 * Reads the bits of a Short as an unsigned 16-bit value, for printing and ordering.
 */
package app.core

class UnsignedShort constructor(val value: Short) : Comparable<UnsignedShort> {
    companion object {}

    override fun toString(): String {
        // Masking after widening drops the sign extension, so (-1).toShort() prints 65535.
        return (value.toInt() and 0xffff).toString()
    }
    override fun equals(other: Any?): Boolean {
        return (other is UnsignedShort) && (value == other.value)
    }
    override fun hashCode(): Int {
        return value.hashCode()
    }
    override fun compareTo(other: UnsignedShort): Int {
        return (value.toInt() and 0xffff).compareTo(other.value.toInt() and 0xffff)
    }
}
