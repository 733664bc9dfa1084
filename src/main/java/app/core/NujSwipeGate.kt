package app.core

/**
 * The new-user landing page's swipe lock: while the landing placeholder leads the feed, swiping away
 * waits until the landing page unlocks it.
 */
object NujSwipeGate {
    @JvmField @Volatile var swipeUnlocked: Boolean = false
    @JvmField @Volatile var pendingUnlock: Boolean = false
}
