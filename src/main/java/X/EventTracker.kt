/*
 * track buffers stringified key-value events in pending; flush moves the buffered events, in
 * order, to the public events list.
 */
package X

import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Event store of the hybrid monitor: track() buffers an event, flush() makes the buffered ones
 * visible in [events], which the ODR event dispatcher reads.
 */
object EventTracker {
    private val pending = CopyOnWriteArrayList<JSONObject>()

    @JvmField
    val events: MutableList<JSONObject> = CopyOnWriteArrayList()

    @JvmStatic
    fun track(vararg fields: Pair<String, Any?>) {
        val event = JSONObject()
        for ((key, value) in fields) {
            // A null value stays null, and JSONObject.put with null removes the key, so null
            // fields are left out of the event.
            event.put(key, value?.toString())
        }
        pending.add(event)
    }

    @JvmStatic
    fun flush() {
        val flushed = ArrayList(pending)
        pending.removeAll(flushed)
        events.addAll(flushed)
    }
}
