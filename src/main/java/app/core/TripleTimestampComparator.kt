/*
 * Orders triples by their third element read as a long and ignores the first two. For example, (x,
 * 1, 5) and (y, 9, 3) put the second triple first, and a third value of 2.7 is compared as 2.
 */
package app.core

import java.util.Comparator

object TripleTimestampComparator : Comparator<Triple<*, Number, Number>> {

    /**
     * Sorts ascending by third. compareTo on Long avoids subtraction overflow.
     */
    override fun compare(a: Triple<*, Number, Number>, b: Triple<*, Number, Number>): Int {
        return a.third.toLong().compareTo(b.third.toLong())
    }
}
