/*
 * A value holder for three fields that serializes them into a JSON object keyed by the field
 * names. Because it is a data class, equality and hashing use all three fields.
 */
package app.core

import org.json.JSONException
import org.json.JSONObject

data class CleanupMetadata(
    val reasonCode: String,
    val returnCode: Int,
    val clientIdentifier: String
) : Payload {

    @Throws(JSONException::class)
    override fun toJson(): String {
        return JSONObject().apply {
            put("reasonCode", reasonCode)
            // returnCode is written as a JSON number, and the two other fields as JSON strings.
            put("returnCode", returnCode)
            put("clientIdentifier", clientIdentifier)
        }.toString()
    }

    /**
     * The token is the same JSON text that toJson produces.
     */
    @Throws(JSONException::class)
    override fun getToken(): String {
        return toJson()
    }

    override fun toString(): String {
        // returnCode is printed under the label resultCode.
        return "Metadata(reasonCode=$reasonCode, resultCode=$returnCode, clientIdentifier=$clientIdentifier)"
    }

    companion object {
        @JvmField
        val FACTORY = MetadataFactory()
    }
}
