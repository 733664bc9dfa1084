/*
 * Holds one sample's id, its SampleEventResult and a string header map.
 */
package app.core

internal data class SampleData(
    val id: String,
    val data: SampleEventResult,
    val headers: Map<String, String>
)
