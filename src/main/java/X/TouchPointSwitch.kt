/*
 * Returns the volatile TouchPointState.initialized flag as read; nothing else decides it.
 */
package X

/**
 * The touch point module is on from its init until its release.
 */
object TouchPointSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = TouchPointState.initialized
}
