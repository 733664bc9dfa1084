/*
 * Converts org.json values into plain Kotlin maps and lists. toMap and toList recurse through
 * unwrap, which maps JSONObject.NULL to null, so {"a":[1,null]} becomes mapOf("a" to listOf(1,
 * null)). toStringMap instead requires every value to be a String and throws JSONException
 * otherwise.
 */
package app.core

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun JSONObject.toMap(): Map<String, Any?> {
    return keys().asSequence().associateWith { key ->
        get(key).unwrap()
    }
}

fun JSONArray.toList(): List<Any?> =
    (0 until length()).map { get(it).unwrap() }

fun Any?.unwrap(): Any? = when (this) {
    JSONObject.NULL -> null
    is JSONObject -> toMap()
    is JSONArray -> toList()
    else -> this
}

fun JSONObject.toStringMap(): Map<String, String> =
    keys().asSequence().associateWith {
        get(it).asString()
    }

fun Any?.asString(): String =
    this as? String ?: throw JSONException("")

fun <K, V> Map<out K?, V>.copyNonNullKeys(): Map<K, V> =
    LinkedHashMap<K, V>().apply {
        for ((key, value) in this@copyNonNullKeys) {
            if (key != null) {
                put(key, value)
            }
        }
    }
