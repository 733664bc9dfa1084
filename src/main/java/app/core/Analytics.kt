/*
 * Writes event pairs as one debug line tagged FeedTrace, e.g. ("id" to 5, "x" to null) gives
 * "id=5, x=null"; report only calls log.
 */
package app.core

import android.util.Log

/**
 * Feed trace log: one line of key=value pairs per event.
 */
object Analytics {
    @JvmStatic
    fun log(vararg pairs: Pair<String, Any?>) {
        Log.d("FeedTrace", pairs.joinToString(", ") { "${it.first}=${it.second}" })
    }

    @JvmStatic
    fun report(vararg pairs: Pair<String, Any?>) {
        log(*pairs)
    }
}
