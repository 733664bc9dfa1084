/*
 * Holds a payload with its signature, signature type, version and key identifiers, and writes them
 * into one JSON string to implement Payload. getToken and getSecret return that same string.
 * Equality and hashing cover all six fields, and a null keyVersionId equals only another null.
 */
package app.core

import org.json.JSONObject

/**
 * Represents a signed artefact including the payload, signature, and metadata.
 */
class SignedArtefact(
    val payload: String,
    val signature: String,
    val type: SignatureType,
    val version: Int,
    val keyId: String,
    val keyVersionId: String?
) : Payload {
    override fun getToken(): String {
        return getSecret()
    }

    override fun getSecret(): String {
        val result = JSONObject()

        result.put("payload", payload)
        result.put("signature", signature)
        // The type is stored as its name string, so the JSON text depends on that name rather than
        // on the object itself.
        result.put("type", type.name)
        result.put("version", version)
        result.put("keyId", keyId)

        // A null keyVersionId is left out entirely instead of being written as a JSON null, so
        // readers of this JSON must treat that key as optional.
        if (keyVersionId != null)
            result.put("keyVersionId", keyVersionId)

        return result.toString()
    }

    override fun hashCode(): Int {
        var result = payload.hashCode()
        result = 31 * result + signature.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + version
        result = 31 * result + keyId.hashCode()
        // A null keyVersionId contributes 0, consistent with equals, where two nulls compare
        // equal.
        result = 31 * result + (keyVersionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SignedArtefact(payload=$payload, signature=$signature, type=$type, version=$version, keyId=$keyId, keyVersionId=$keyVersionId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignedArtefact) return false

        if (payload != other.payload) return false
        if (signature != other.signature) return false
        if (type != other.type) return false
        if (version != other.version) return false
        if (keyId != other.keyId) return false
        if (keyVersionId != other.keyVersionId) return false

        return true
    }
    companion object {}
}
