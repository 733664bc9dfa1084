package app.core

import java.util.Comparator

object SecondaryTimestampComparator : Comparator<TripleValue<*, Number, Number>> {

    /**
     * Sorts ascending by second. compareTo on Long avoids subtraction overflow.
     */
    override fun compare(a: TripleValue<*, Number, Number>, b: TripleValue<*, Number, Number>): Int {
        return a.second.toLong().compareTo(b.second.toLong())
    }
}
