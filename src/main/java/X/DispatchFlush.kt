/*
 * Drains the queue until poll returns null, so tasks added while it runs are dispatched in the
 * same pass.
 */
package X

/** Dispatches every task waiting in DispatchQueue, in order. */
object DispatchFlush {
    @JvmField
    val runnable = Runnable {
        while (true) {
            val pending = DispatchQueue.queue.poll() ?: break
            TaskRegistry.dispatch(pending.key, pending.url, pending.callback, true)
        }
    }
}
