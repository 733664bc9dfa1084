/*
 * Turns a source code into a log label. The code 1 reads NETWORK, and any other number prints as
 * its digits, so 7 becomes "7".
 */
package app.core

/**
 * Readable names of FeedState.source codes for the trace log.
 */
object SourceNames {
    @JvmStatic
    fun nameOf(source: Int): String = when (source) {
        1 -> "NETWORK"
        else -> source.toString()
    }
}
