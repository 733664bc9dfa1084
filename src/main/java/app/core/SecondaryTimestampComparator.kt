/*
 * Orders triples by their second value as a Long, ignoring the rest; 2.9 and 2.1 both truncate to
 * 2 and compare equal.
 */
package app.core

import java.util.Comparator

object SecondaryTimestampComparator : Comparator<Triple<*, Number, Number>> {

    override fun compare(a: Triple<*, Number, Number>, b: Triple<*, Number, Number>): Int {
        return a.second.toLong().compareTo(b.second.toLong())
    }
}
