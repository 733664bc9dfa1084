/*
 * Normalizes an entity tag so it is always quoted, weak-prefixed or the bare wildcard.
 */
package app.core

internal object ETagUtil {

    fun formatEtag(tag: String): String {
        val trimmed = tag.trim()

        return when {
            // Already strong/weak quoted tag
            trimmed.startsWith("\"") && trimmed.endsWith("\"") -> trimmed
            trimmed.startsWith("W/\"") && trimmed.endsWith("\"") -> trimmed
            // The wildcard stays unquoted; anything else gets quoted, so abc becomes "abc".
            trimmed == "*" -> trimmed
            else -> "\"$trimmed\""
        }
    }
}
