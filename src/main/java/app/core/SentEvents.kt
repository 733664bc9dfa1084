/*
 * Pairs a kind label with a list of event strings.
 */
package app.core

internal data class SentEvents(
    val kind: String,
    val events: List<String>
) : BaseEntity()
