/*
 * Process-wide holder of one nullable string; JvmField exposes it to Java as a plain static field,
 * and it stays null until set.
 */
package app.core

/**
 * The last exit event the in-feed guides logged.
 */
object ExitEventState {
    @JvmField var lastEvent: String? = null
}
