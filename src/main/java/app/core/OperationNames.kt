/*
 * Codes without a name print as their number, so 7 logs as "7".
 */
package app.core

/**
 * Readable names of FeedState.operation codes for the trace log.
 */
object OperationNames {
    @JvmStatic
    fun nameOf(operation: Int): String = when (operation) {
        0 -> "REFRESH"
        1 -> "LOAD_MORE"
        40 -> "REMOVE"
        else -> operation.toString()
    }
}
