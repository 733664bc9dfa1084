/*
 * Pairs an optional error message with an optional throwable; two results are equal and hash alike
 * only when both fields match, with null matching null.
 */
package app.core

class NetworkResult(val message: String?, val exception: Throwable?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkResult) return false

        if (message != other.message) return false
        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + (exception?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NetworkResult(msg=$message, exception=$exception)"
    }
}
