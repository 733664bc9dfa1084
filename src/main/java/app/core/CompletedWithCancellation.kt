/*
 * Pairs a result of any type with a callback that receives the Throwable that caused cancellation;
 * equality, hash and string cover both.
 */
package app.core

class CompletedWithCancellation(
    @JvmField
    val onCancellation: (cause: Throwable) -> Unit,
    @JvmField
    val result: Any?
) {
    override fun equals(data: Any?): Boolean {
        if (this === data) return true ;
        if (data !is CompletedWithCancellation) return false ;
        if (!(this.result == data.result)) return false ;
        // The callback compares through the function object's own equals, not by what it does.
        if (!(this.onCancellation == data.onCancellation)) return false ;
        return true ;
    }

    override fun hashCode(): Int {
        return ((result?.hashCode() ?: 0) * 31 + onCancellation.hashCode())
    }

    override fun toString(): String {
        return "CompletedWithCancellation(result=${result}, onCancellation=${onCancellation})"
    }
}
