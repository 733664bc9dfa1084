/*
 * Wraps a BucketRequestMetadata as an Event with the fixed description "sample" and a fixed
 * retention source. It exposes the id and timestamp it was built with and serializes itself
 * through the metadata's payload token.
 */
package app.core

import java.util.Date
import java.util.UUID

class SampleEvent(
    val id: UUID,
    val timestamp: Date,
    val metadata: BucketRequestMetadata
) : Event {
    val type = "sample"

    val category = AlwaysPolicy

    override fun getCreatedAt(): Date {
        return timestamp
    }

    override fun getUuid(): UUID {
        return id
    }

    /**
     * Yields the metadata's getSecret JSON, where startTime is the raw millisecond number and the
     * o3 object is omitted when there are no generic payload items.
     */
    override fun toJson(): String {
        return getPayload().getToken()
    }

    override fun getSource(): RetentionPolicy {
        return category
    }

    override fun getDescription(): String {
        return type
    }

    override fun getPayload(): Payload {
        return metadata
    }

    /**
     * Mixes in metadata.hashCode, which covers the mutable data field, so changing metadata.data
     * after insertion into a hash-based collection changes this hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + metadata.hashCode()
        return result
    }

    override fun toString(): String {
        return "SampleEvent(id=$id, timestamp=$timestamp, metadata=$metadata)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SampleEvent) return false

        if (id != other.id) return false
        if (timestamp != other.timestamp) return false
        if (metadata != other.metadata) return false

        return true
    }

    companion object {}
}
