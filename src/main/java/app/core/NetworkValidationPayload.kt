/*
 * Serializes a network event to JSON for the Payload interface: the three numeric fields are
 * always written, while the method, URL, headers and metadata are added only when non-null.
 * getToken and getSecret return the same string, and toString gives a readable form instead.
 */
package app.core

import org.json.JSONObject

internal data class NetworkValidationPayload(
    val eventType: Int,
    val dataFlowId: Int,
    val codeOffset: Int,
    val requestMethod: String?,
    val url: String?,
    val headers: Map<String, Any>?,
    val metadata: Map<String, Any>?,
) : Payload {
    /**
     * Rebuilds the JSON on each call, so token and secret are always identical.
     */
    override fun getToken(): String = getSecret()

    override fun getSecret(): String {
        val jsonObject = JSONObject()
        jsonObject.put("eventType", eventType)
        jsonObject.put("dataFlowId", dataFlowId)
        jsonObject.put("codeOffset", codeOffset)
        requestMethod?.let {
            jsonObject.put("requestMethod", requestMethod)
        }
        url?.let {
            jsonObject.put("url", url)
        }
        // An empty map still yields an empty nested object, while null omits the "headers" key
        // entirely.
        headers?.let {
            val headerJson = JSONObject()
            it.forEach { entry ->
                headerJson.put(entry.key, entry.value)
            }
            jsonObject.put("headers", headerJson)
        }
        metadata?.let {
            val metadataJson = JSONObject()
            it.forEach { entry ->
                metadataJson.put(entry.key, entry.value)
            }
            jsonObject.put("metadata", metadataJson)
        }
        return jsonObject.toString()
    }

    override fun toString(): String =
        "Metadata(eventType=$eventType, dataFlowId=$dataFlowId, codeOffset=$codeOffset, requestMethod=$requestMethod, url=$url, headers=$headers, metadata=$metadata)"
}
