/*
 * A shared map from key to task, which dispatch reads.
 */
package X

import java.util.concurrent.ConcurrentHashMap

/** The hybrid tasks by key; the first registration of a key wins. */
object TaskRegistry {
    @JvmField
    val tasks: MutableMap<String, RegisteredTask> = ConcurrentHashMap()

    /** What a registered task holds until it runs. */
    @JvmField
    val placeholder = Any()

    /** Runs the task registered under key with url; a key with no task does nothing. */
    @JvmStatic
    fun dispatch(key: String, url: String, callback: TaskCallback, flag: Boolean) {
        // The url and callback are passed straight to the task.
        tasks[key]?.run(url, callback)
    }
}
