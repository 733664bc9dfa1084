/*
 * Holds one shared integer, read through current(); it is volatile so a write on any thread is
 * seen by readers.
 */
package app.core

/**
 * The feed's tab mode, as the For You page's test-mode check reads it (ForYouTabCheck: mode 2 turns
 * the local-test listener on). Nothing in this build sets a mode, so it stays 0.
 */
object TabMode {
    @JvmField @Volatile var mode: Int = 0

    @JvmStatic
    fun current(): Int = mode
}
