/*
 * Serializes a client identifier and a list of FileStatus records into a JSON object with a "logs"
 * array holding one entry per file. Any non-null content passes through the ByteArrayConverter,
 * and getSecret and getToken both return that JSON as text.
 */
package app.core

import org.json.JSONArray
import org.json.JSONObject

internal data class Metadata(
    var data: List<FileStatus>,
    val clientIdentifier: String,
    val stringUtils: ByteArrayConverter
) : Payload {

    companion object

    fun toJson(): JSONObject {
        val fileEntries = JSONArray()

        for (file in data) {
            // For "logs/a/b.txt", path becomes "logs" and fileName "b.txt"; a path without '/'
            // yields the whole path for both fields.
            val folderName = file.path.substringBefore('/')
            val fullFileName = file.path.substringAfterLast('/', file.path)
            val encodedContent = file.content?.let { stringUtils.convert(it) }

            val entry = JSONObject().apply {
                put("path", folderName)
                put("fileName", fullFileName)
                put("operationType", file.type)
                put("isFolder", file.isFolder)
                put("content", encodedContent)
            }
            fileEntries.put(entry)
        }

        return JSONObject().apply {
            put("clientIdentifier", clientIdentifier)
            put("logs", fileEntries)
        }
    }

    override fun getSecret(): String {
        return toJson().toString()
    }
    override fun getToken(): String = getSecret()
}
