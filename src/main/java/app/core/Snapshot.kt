/*
 * Only state is required; rawJson, reqStartTimeMs and errorMessage default to null, 0 and null.
 */
package app.core

data class Snapshot(
    val state: SnapshotState,
    val rawJson: String? = null,
    val reqStartTimeMs: Long = 0L,
    val errorMessage: String? = null
)
