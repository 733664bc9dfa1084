/*
 * Wraps a Metadata payload as an Event labelled "crashLog". Its JSON form is the payload's token,
 * and its id and creation time come from the constructor.
 */
package app.core

import java.util.Date
import java.util.UUID

internal data class CrashlogEvent(
    val id: UUID,
    val timestamp: Date,
    val metadata: Metadata,
) : Event {

    companion object

    override val description: String = "crashLog"

    override val payload: Payload
        get() = metadata

    override val source: RetentionPolicy = AlwaysFrequency
    override fun toJson(): String = payload.getToken()
    override fun getCreatedAt(): Date = this.timestamp
    override fun getUuid(): UUID = this.id
}
