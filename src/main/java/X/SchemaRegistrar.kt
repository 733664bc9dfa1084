/*
 * A process-wide concurrent map from schema branch name to task class; register merges a batch
 * into it, and a repeated name replaces the class registered earlier.
 */
package X

import java.util.concurrent.ConcurrentHashMap

/** The task class of each hybrid schema branch. */
object SchemaRegistrar {
    @JvmField
    val branches: MutableMap<String, Class<out BaseTask>> = ConcurrentHashMap()

    @JvmStatic
    fun register(branches: Map<String, Class<out BaseTask>>) {
        this.branches.putAll(branches)
    }
}
