/*
 * Closed channel state with an optional cause. Equality and the hash follow the cause, and a null
 * cause hashes to 0.
 */
package app.core

internal class ClosedState(@JvmField val cause: Throwable?) : ChannelState() {
    override fun equals(other: Any?): Boolean {
        return other is ClosedState
                && cause == other.cause
    }

    override fun hashCode(): Int {
        return cause?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Closed($cause)"
    }
}
