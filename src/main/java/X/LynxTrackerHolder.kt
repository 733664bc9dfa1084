/*
 * One shared holder adds each tracked url to a copy-on-write list, so other threads can read the
 * list while routes are added. Duplicates are kept.
 */
package X

import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the hybrid routes opened, in order. */
class LynxTrackerHolder {
    @JvmField
    val routes: MutableList<String> = CopyOnWriteArrayList()

    fun trackRoute(url: String) {
        routes.add(url)
    }

    companion object {
        private val holder = LynxTrackerHolder()

        @JvmStatic
        fun get(): LynxTrackerHolder = holder
    }
}
