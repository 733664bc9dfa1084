/*
 * Describes one property change: target id, key, value, and its record and save policies.
 */
package app.core

data class PropertyOp(
    val id: String,
    val key: String,
    val value: Any?,
    val recordPolicy: RecordPolicy,
    val savePolicy: SavePolicy
)
