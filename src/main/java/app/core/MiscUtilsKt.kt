/*
 * Package-level helpers, exposed to Java as MiscUtilsKt, for list lookup, dotted version parsing
 * and comparison, JSON and Base64 encoding, hex formatting, list padding and header formatting.
 */
@file:JvmName("MiscUtilsKt")

package app.core

import android.util.Base64
import org.json.JSONObject

/**
 * With ignoreCase both sides are lowercased, so ["Beta"] contains "BETA"; otherwise matching is
 * exact.
 */
internal fun List<String>.containsIgnoreCase(
    target: String,
    ignoreCase: Boolean
): Boolean =
    if (ignoreCase) this.toLowerCaseAll().contains(target.lowercase())
    else this.contains(target)

/**
 * Only v1's indices are visited, so v2 needs at least as many parts; [1,2,3] vs [1,3,0] gives -1
 * from the second part, and all-equal parts give 0.
 */
internal fun compareVersions(v1: List<Int>, v2: List<Int>): Int =
    v1.mapIndexed { index, part ->
        part.compareTo(v2[index])
    }.firstOrNull { it != 0 } ?: 0

/**
 * One non-numeric part makes the whole result null, e.g. "1.2.3" gives [1,2,3] but "1.2b" gives
 * null.
 */
internal fun String.parseVersionParts(): List<Int>? =
    trim()
        .split('.')
        .map { it.toIntOrNull() ?: return null }

internal fun Map<String, Any?>.mapToJsonString(): String =
    runCatching {
        // Any exception during conversion yields an empty string instead of JSON.
        val sanitizedMap = this.mapValues { (_, value) ->
            when (value) {
                // Lists, strings, numbers and booleans pass through, nested maps are sanitised
                // recursively, and other values become their simple class name, e.g. a Date
                // becomes "Date".
                null -> null
                is List<*>, is String, is Number, is Boolean -> value
                is Map<*, *> -> (value as? Map<String, Any?>)?.sanitizeMap()
                else -> value::class.java.simpleName
            }
        }
        JSONObject(sanitizedMap).toString()
    }.getOrElse { "" }

/**
 * NO_WRAP keeps the output on one line.
 */
internal fun ByteArray.encodeBase64(): String =
    Base64.encode(this, Base64.NO_WRAP)
        .toString(Charsets.UTF_8)

/**
 * Uses the same value rules as mapToJsonString but returns null if mapping throws.
 */
internal fun Map<String, Any?>.sanitizeMap(): Map<String, Any?>? = runCatching {
    mapValues { (_, value) ->
        when (value) {
            null -> null
            is List<*>, is String, is Number, is Boolean -> value
            is Map<*, *> -> (value as? Map<String, Any?>)?.sanitizeMap()
            else -> value::class.java.simpleName
        }
    }
}.getOrNull()

/**
 * "255" gives "0xff"; input that is not an int comes back unchanged.
 */
internal fun String.toHexLiteral(): String =
    runCatching {
        val num = toInt()
        "0x" + num.toString(16)
    }.getOrDefault(this)

internal fun List<String>.toLowerCaseAll(): List<String> = map { it.lowercase() }

/**
 * Pads at the front, e.g. [3,4] to length 4 with 0 gives [0,0,3,4]; lists already that long are
 * returned as is.
 */
internal fun <T : Any> List<T>.padList(targetLength: Int, value: T): List<T> =
    if (this.size < targetLength) {
        List(targetLength - size) { value } + this
    } else {
        this
    }

// Helper to format headers
internal fun Map<String, List<String>>.formatHeaders(
    separator: String,
    keyValueSeparator: String
): String = StringBuffer().append(
    entries.joinToString(separator) { (key, values) ->
        values.joinToString(separator, transform = { value -> "$key$keyValueSeparator$value" })
    }
).toString()
