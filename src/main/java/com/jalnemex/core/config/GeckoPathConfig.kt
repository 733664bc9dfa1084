/*
 * Decides whether a path matches a rule of one of three kinds, "exact", "end" or "regex". Regex
 * rules are compiled once on first use, cached in a transient field and then reused. The cache is
 * left out of fieldValues, so equality and hashing depend only on the three configured values.
 */
package com.jalnemex.core.config

import app.core.ArrayFormatUtils
import com.google.gson.annotations.SerializedName as JsonField
import java.util.Objects
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class GeckoPathConfig(
    @JsonField("dataflowId") val dataflowId: String = "",
    @JsonField("path") val paths: List<String> = emptyList(),
    @JsonField("path_type") val pathType: String = ""
) {
    // Lazily compiled regex patterns, one per entry of paths (null where empty or invalid)
    @Transient
    @Volatile
    private var patterns: Array<Pattern?>? = null

    val fieldValues get() = arrayOf(dataflowId, paths, pathType)

    fun matchesPath(path: String?): Boolean {
        // An empty dataflowId turns the rule off: it returns false even when a path would match.
        if (path.isNullOrEmpty() || dataflowId.isEmpty() || paths.isEmpty()) {
            return false
        }
        // Any pathType other than the three known kinds falls through to false. Empty entries in
        // paths are skipped in every kind.
        when (pathType) {
            "exact" -> {
                for (p in paths) {
                    if (p.isNotEmpty() && path == p) {
                        return true
                    }
                }
            }
            "end" -> {
                for (p in paths) {
                    // Suffix match: with paths ["/a.js"], the path "/x/a.js" matches, but
                    // "/x/a.jsx" does not.
                    if (p.isNotEmpty() && path.endsWith(p)) {
                        return true
                    }
                }
            }
            "regex" -> {
                // If two threads reach this point together, each may compile its own array. The
                // last write to patterns wins, and both arrays hold patterns built from the same
                // strings.
                var ps = patterns
                if (ps == null) {
                    // Keeps one slot per entry of paths, so index i always refers to paths[i].
                    ps = arrayOfNulls(paths.size)
                    for (i in paths.indices) {
                        val p = paths[i]
                        val pattern = if (p.isNotEmpty()) {
                            try {
                                Pattern.compile(p)
                            } catch (e: PatternSyntaxException) {
                                // A string that fails to compile leaves a null slot and never
                                // matches. The other patterns still work.
                                null
                            }
                        } else null
                        ps[i] = pattern
                    }
                    patterns = ps
                }
                for (pattern in ps) {
                    // matches() needs the whole path to fit the pattern. "/x/.*" matches "/x/y"
                    // but not "/a/x/y".
                    if (pattern != null && pattern.matcher(path).matches()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun equals(other: Any?) = other === this || other is GeckoPathConfig && ArrayFormatUtils.arrayEquals(other.fieldValues, fieldValues)

    override fun hashCode() = Objects.hash(*fieldValues)

    override fun toString(): String = ArrayFormatUtils.format2("GeckoPathConfig:%s,%s,%s", *fieldValues)
}
