package app.core

import java.util.Comparator

object TripleTimestampComparator : Comparator<TripleValue<*, Number, Number>> {

    /**
     * Sorts ascending by third. compareTo on Long avoids subtraction overflow.
     */
    override fun compare(a: TripleValue<*, Number, Number>, b: TripleValue<*, Number, Number>): Int {
        return a.third.toLong().compareTo(b.third.toLong())
    }
}
