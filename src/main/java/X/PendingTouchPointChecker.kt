/*
 * Reads the pending request collection again on every access; nothing is cached.
 */
package X

/**
 * Whether a touch point request is waiting.
 */
object PendingTouchPointChecker {
    @JvmStatic
    val isPendingTouchPointExist: Boolean
        get() = TouchPointState.pendingRequests.isNotEmpty()
}
