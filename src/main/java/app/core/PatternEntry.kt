/*
 * Names a regex and sorts entries so that the longest pattern source comes first.
 */
package app.core

class PatternEntry(val name: String, val regex: Regex) : Comparable<PatternEntry> {
    override fun compareTo(other: PatternEntry): Int {
        // For example, "a.*bcde" sorts before "abc"; two patterns of equal length compare as 0
        // whatever their names.
        return other.regex.toPattern().pattern().length - regex.toPattern().pattern().length
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PatternEntry) return false
        
        if (name != other.name) return false
        if (regex != other.regex) return false
        
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + regex.hashCode()
        return result
    }

    override fun toString(): String {
        return "$name: [$regex]"
    }
}
