/*
 * Unlocking is two-step: onLandingReady only marks an unlock as pending, and consumePending turns
 * that into unlockSwipe, which sets the flag and calls the feed page's hook. All state is volatile
 * statics, exposed to Java as plain fields.
 */
package app.core

/**
 * The new-user landing page's swipe lock: while the landing placeholder leads the feed, swiping away
 * waits until the landing page unlocks it.
 */
object NujSwipeGate {
    /**
     * Only ever set to true by this object; nothing here resets it.
     */
    @JvmField @Volatile var swipeUnlocked: Boolean = false
    @JvmField @Volatile var pendingUnlock: Boolean = false
    /** Keeps swiping locked whatever the landing page does (the feed page releases it when it goes). */
    @JvmField @Volatile var forceLocked: Boolean = false
    /** The shown feed page's hook for gate changes; null while no feed page is shown. */
    @JvmField @Volatile var callback: Function0<Unit>? = null

    /** The landing page is ready: an unlock now waits to be consumed. */
    @JvmStatic
    fun onLandingReady() {
        pendingUnlock = true
    }

    /** Takes a waiting unlock, if any: swiping is unlocked and the feed page told. */
    @JvmStatic
    fun consumePending() {
        // A second consume without a new onLandingReady returns here, so the hook runs once per
        // ready signal.
        if (!pendingUnlock) return
        pendingUnlock = false
        unlockSwipe()
    }

    /** Unlocks swiping and tells the shown feed page. */
    @JvmStatic
    fun unlockSwipe() {
        swipeUnlocked = true
        callback?.invoke()
    }
}
