package app.core

import org.json.JSONObject

/**
 * Carries one bucket request; data is the only mutable field.
 */
class BucketRequestMetadata(
    val bucketId: String,
    val actualBucketId: String,
    val frequencyId: Int,
    val startTime: Long,
    val requestType: String,
    val requestMetadata: Map<String, String>,
    var data: String,
    val clientIdentifier: String,
    val genericPayloadItems: Map<String, String>
) : Payload {

    /**
     * Converts this [BucketRequestMetadata] instance into a [JSONObject].
     *
     * The resulting JSON object contains all relevant metadata fields from this object,
     * including request metadata and any additional generic payload items.
     *
     * @return A [JSONObject] representing the properties of this [BucketRequestMetadata] instance.
     */
    fun toJsonObject(): JSONObject {
        // Create a new JSONObject to store the properties
        val result = JSONObject()

        // Add the basic properties to the result JSON object
        result.put("bucketId", this.bucketId)
        result.put("actualBucketId", this.actualBucketId)
        result.put("frequencyId", this.frequencyId)
        // Formatted through DateUtils here, whereas getSecret writes the raw epoch millis, so the
        // two JSON forms of startTime differ.
        result.put("startTime", DateUtils.formatMillis(this.startTime))
        result.put("requestType", this.requestType)

        // Create a JSON object for the request metadata and add all key-value pairs from the map
        val metadataObject = JSONObject()
        for (entry in this.requestMetadata.entries) {
            metadataObject.put(entry.key, entry.value)
        }
        result.put("requestMetadata", metadataObject)

        // Add the additional properties
        result.putOpt("data", this.data)
        result.put("clientIdentifier", this.clientIdentifier)

        // Create a JSON object for the generic payload items and add all key-value pairs from the map
        val payloadObject = JSONObject()
        for (entry in this.genericPayloadItems.entries) {
            payloadObject.put(entry.key, entry.value)
        }
        // Always written, even as an empty object; getSecret leaves the "o3" key out when the map
        // is empty.
        result.put("o3", payloadObject)

        // Return the populated JSON object
        return result;
    }

    /**
     * The token is exactly the getSecret JSON string, so both give equal text for the same state.
     */
    override fun getToken(): String {
        return getSecret()
    }

    override fun getSecret(): String {
        val metadata = JSONObject()
        metadata.put("bucketId", bucketId)
        metadata.put("actualBucketId", actualBucketId)
        metadata.put("frequencyId", frequencyId)
        // Raw epoch milliseconds, unlike the formatted value in toJsonObject.
        metadata.put("startTime", startTime)
        metadata.put("requestType", requestType)

        val requestMetadataObj = JSONObject()
        for (entry in requestMetadata.entries) {
            requestMetadataObj.put(entry.key, entry.value)
        }
        metadata.put("requestMetadata", requestMetadataObj)

        metadata.put("data", data)
        metadata.put("clientIdentifier", clientIdentifier)

        // Skipped for an empty map, so readers of this JSON must treat a missing "o3" as no items.
        if (genericPayloadItems.isNotEmpty()) {
            val payloadObj = JSONObject()
            for (entry in genericPayloadItems.entries) {
                payloadObj.put(entry.key, entry.value)
            }

            metadata.put("o3", payloadObj)
        }

        return metadata.toString()
    }

    /**
     * Covers all nine fields, matching equals. Because data is a var, changing it changes the
     * hash, so an instance must not be mutated while held as a key in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = bucketId.hashCode()
        result = 31 * result + actualBucketId.hashCode()
        result = 31 * result + frequencyId
        result = 31 * result + startTime.hashCode()
        result = 31 * result + requestType.hashCode()
        result = 31 * result + requestMetadata.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + clientIdentifier.hashCode()
        result = 31 * result + genericPayloadItems.hashCode()
        return result
    }

    override fun toString(): String {
        return "Metadata(bucketId=$bucketId, actualBucketId=$actualBucketId, frequencyId=$frequencyId, startTime=$startTime, requestType=$requestType, requestMetadata=$requestMetadata, data=$data, clientIdentifier=$clientIdentifier, genericPayloadItems=$genericPayloadItems)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BucketRequestMetadata) return false

        if (bucketId != other.bucketId) return false
        if (actualBucketId != other.actualBucketId) return false
        if (frequencyId != other.frequencyId) return false
        if (startTime != other.startTime) return false
        if (requestType != other.requestType) return false
        if (requestMetadata != other.requestMetadata) return false
        if (data != other.data) return false
        if (clientIdentifier != other.clientIdentifier) return false
        if (genericPayloadItems != other.genericPayloadItems) return false

        return true
    }

    companion object {}
}
