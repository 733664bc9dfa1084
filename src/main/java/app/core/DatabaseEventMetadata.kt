/*
 * Payload that serializes a database status name and a message into one JSON string. Token and
 * secret return the same JSON text, and toString gives a readable form.
 */
package app.core

import org.json.JSONObject

internal data class DatabaseEventMetadata(
    private val databaseEventType: DatabaseStatus,
    private val message: String,
) : Payload {
    override fun getToken(): String = getSecret()

    override fun getSecret(): String {
        val jsonObject = JSONObject()
        jsonObject.put("databaseEventType", databaseEventType.name)
        jsonObject.put("message", message)
        return jsonObject.toString()
    }

    override fun toString(): String = "Metadata(databaseEventType=$databaseEventType, message=$message)"
}
