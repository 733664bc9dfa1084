package app.core

import java.util.Comparator

object SecondaryTimestampComparator : Comparator<TripleValue> {

    /**
     * Sorts ascending by second. compareTo on Long avoids subtraction overflow.
     */
    override fun compare(a: TripleValue, b: TripleValue): Int {
        return a.second.toLong().compareTo(b.second.toLong())
    }
}
