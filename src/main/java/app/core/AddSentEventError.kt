/*
 * Immutable BaseError that carries an event id and type; data-class equality compares both fields.
 */
package app.core

internal data class AddSentEventError(
    val id: String,
    val type: String
) : BaseError()
