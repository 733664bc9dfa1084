/*
 * Pairs a check mode with an optional callback, which defaults to null.
 */
package app.core

data class CheckConfig(
    val checkMode: CheckMode,
    val callback: CheckCallback? = null
)
