/*
 * Starts false in each process; @Volatile makes a write on one thread visible on the others.
 */
package app.core

/**
 * Whether the feed's first video frame has been drawn in this process (reported with the interest guide events).
 */
object FirstFrameState {
    @JvmField @Volatile var ready: Boolean = false
}
