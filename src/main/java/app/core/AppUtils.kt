/*
 * Stateless helpers for reading URL query parameters, recursively turning org.json arrays and
 * objects into plain Kotlin lists and maps, picking map entries, finding the first regex capture
 * in a list of strings, building request IDs, and hashing. toList and toMap call each other to
 * handle nested values. sha256Hex feeds normalizeUrlKey, which keeps scheme and authority readable
 * but replaces path and query with their hash.
 */
package app.core

import X.ErrorReporter
import android.net.Uri
import java.security.MessageDigest
import java.util.UUID
import java.util.regex.Pattern
import kotlin.text.Charsets
import org.json.JSONArray
import org.json.JSONObject

object AppUtils {

    /**
     * Returns an empty string when url is null, when the key is absent, or when parsing throws, as
     * Uri.getQueryParameter does for opaque URIs such as mailto:. Any thrown exception goes to
     * ErrorReporter before the empty result is returned.
     */
    fun getUrlQueryParam(url: String?, key: String): String {
        if (url == null) return ""
        val result = runCatching { Uri.parse(url).getQueryParameter(key) }
        result.exceptionOrNull()?.let { ErrorReporter.report(it) }
        return result.getOrNull().orEmpty()
    }
    
    /**
     * Null input yields an empty list. Nested JSONObject and JSONArray elements are converted
     * through toMap and toList, and other values, including JSONObject.NULL, are added unchanged.
     */
    fun toList(jsonArray: JSONArray?): List<Any?> {
        val list = ArrayList<Any?>()
        if (jsonArray == null) return list
        for (i in 0 until jsonArray.length()) {
            val value = jsonArray.get(i)
            when (value) {
                is JSONObject -> list.add(toMap(value))
                is JSONArray -> list.add(toList(value))
                else -> list.add(value)
            }
        }
        return list
    }

    fun toMap(jsonObject: JSONObject): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        // mutableMapOf is insertion-ordered, so the result follows the order in which keys()
        // yields the keys.
        val iterator = jsonObject.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            when (val value = jsonObject.get(key)) {
                is JSONObject -> map[key] = toMap(value)
                is JSONArray -> map[key] = toList(value)
                else -> map[key] = value
            }
        }
        return map
    }

    /**
     * 按 keysToPick 的顺序，从 sourceMap 中取出存在的键值对。
     */
    @Suppress("UNCHECKED_CAST")
    fun <K, V> pickKeys(
        sourceMap: Map<K, V>,
        vararg keysToPick: K
    ): Map<K, V> {
        // LinkedHashMap keeps the order of keysToPick, and a repeated key keeps its first
        // position.
        val result = LinkedHashMap<K, V>()
        for (key in keysToPick) {
            // Checking containsKey instead of comparing with null means keys mapped to null are
            // still copied; the cast only satisfies the generic type.
            if (sourceMap.containsKey(key)) {
                result[key] = sourceMap[key] as V
            }
        }
        return result
    }

    /**
     * 依次用 patterns 匹配 text 中的非空白项，返回第一个非空白的捕获组 1（已 trim）。
     */
    fun extractFirstMatch(text: List<String>, patterns: List<String>): String {
        var result = ""
        for (item in text) {
            if (item == null || item.isBlank()) {
                continue
            }

            for (pattern in patterns) {
                val matcher = Pattern.compile(pattern).matcher(item)

                // A blank capture falls through to the next pattern, and a later non-match leaves
                // that blank value in result. Example: pattern "id=(.*)" on items ["", "id= 42 "]
                // skips the blank item and returns "42".
                if (matcher.find()) {
                    result = matcher.group(1).trim()
                }
                if (!result.isBlank()) {
                    return result
                }
            }
        }

        // Reached only when no capture was non-blank.
        return result
    }

    fun generateRequestId(): String {
        // Format is "<epoch millis>-<random UUID>", so IDs sort roughly by creation time.
        return "${System.currentTimeMillis()}-${UUID.randomUUID()}"
    }

    private val HEX_CHARS = "0123456789abcdef".toCharArray()

    fun sha256Hex(input: String): String {
        val messageDigest = MessageDigest.getInstance("SHA-256")
        val hashBytes = messageDigest.digest(input.toByteArray(Charsets.UTF_8))
        val hexChars = CharArray(hashBytes.size * 2)
        var index = 0
        for (byte in hashBytes) {
            // Masking turns a signed byte such as -85 into 171. The high nibble 171 ushr 4 = 10
            // gives 'a' and the low nibble 171 and 15 = 11 gives 'b'; the 32 digest bytes give 64
            // lowercase hex chars.
            val value = 0xff and byte.toInt()
            hexChars[index++] = HEX_CHARS[value ushr 4]
            hexChars[index++] = HEX_CHARS[value and 0x0f]
        }
        return String(hexChars)
    }

    fun normalizeUrlKey(url: String): String {
        val uri = Uri.parse(url)
        // Opaque URIs such as mailto: have no path or query to split, so they are returned
        // unchanged.
        if (uri.isOpaque) {
            return url
        }

        // 仅保留 scheme/authority，保证不同 host 哈希隔离。
        val base = when {
            uri.scheme != null && uri.authority != null -> "${uri.scheme}://${uri.authority}"
            uri.scheme == null && uri.authority != null -> "//${uri.authority}"
            uri.scheme != null && uri.authority == null -> "${uri.scheme}:"
            else -> ""
        }

        // The fragment is never included, so URLs differing only after # share a key. An empty
        // query counts as none, so "/a?" and "/a" hash alike.
        val path = uri.path ?: ""
        val query = uri.query?.takeIf { it.isNotEmpty() }
        val raw = buildString {
            append(path)
            if (query != null) {
                append('?').append(query)
            }
        }

        return if (base.isNotEmpty()) {
            "$base/${sha256Hex(raw)}"
        } else {
            sha256Hex(raw)
        }
    }
}
