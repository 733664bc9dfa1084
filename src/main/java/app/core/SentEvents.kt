package app.core

/**
 * As a data class, equality compares kind and the events list.
 */
internal data class SentEvents(
    override val kind: String,
    override val events: List<String>
) : BaseEntity()
