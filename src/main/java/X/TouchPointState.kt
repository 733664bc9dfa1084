/*
 * Module-wide state read and written from several threads: each list is a CopyOnWriteArrayList, so
 * iterating never throws ConcurrentModificationException while another thread adds, and the single
 * references and flags are volatile so a write is visible to the next reader.
 */
package X

import java.util.concurrent.CopyOnWriteArrayList

/**
 * What the touch point module holds between its tasks.
 */
object TouchPointState {
    @Volatile
    @JvmField
    var initialized = false

    @Volatile
    @JvmField
    var debugMode = false

    @JvmField
    val touchPointIds: MutableList<String> = CopyOnWriteArrayList()

    @JvmField
    val noDialogStackIds: MutableList<String> = CopyOnWriteArrayList()

    /** Touch points, bubbles, banners, pushes and toasts on screen. */
    @JvmField
    val shown: MutableList<Any> = CopyOnWriteArrayList()

    @JvmField
    val pendingRequests: MutableList<RequestTouchPointTask> = CopyOnWriteArrayList()

    @JvmField
    val launched: MutableList<TouchPointLauncher> = CopyOnWriteArrayList()

    @JvmField
    val reportedEvents: MutableList<ReportEventTask> = CopyOnWriteArrayList()

    @Volatile
    @JvmField
    var lastFetch: FetchTouchPointTask? = null

    @Volatile
    @JvmField
    var lastResult: HandleTouchPointResultTask? = null

    /**
     * Empties every list and nulls both last-task references but leaves initialized and debugMode
     * untouched.
     */
    fun clear() {
        touchPointIds.clear()
        noDialogStackIds.clear()
        shown.clear()
        pendingRequests.clear()
        launched.clear()
        reportedEvents.clear()
        lastFetch = null
        lastResult = null
    }
}
