/*
 * Reads the bits of an Int as an unsigned 32-bit value.
 */
package app.core

class UnsignedInt constructor(val value: Int) : Comparable<UnsignedInt> {
    companion object {}

    override fun toString(): String {
        return (value.toLong() and 0xffffffffL).toString()
    }
    override fun equals(other: Any?): Boolean {
        return (other is UnsignedInt) && (value == other.value)
    }
    override fun hashCode(): Int {
        return value.hashCode()
    }
    override fun compareTo(other: UnsignedInt): Int {
        // Flipping the sign bit maps unsigned order onto signed order: -1 (4294967295) becomes
        // Int.MAX_VALUE, so it sorts above 1.
        return (value xor Int.MIN_VALUE).compareTo(other.value xor Int.MIN_VALUE)
    }
}
