package app.core

import java.util.Comparator

object TimestampComparator2 : Comparator<TripleValue> {

    /**
     * Sorts ascending by third. compareTo on Long avoids subtraction overflow.
     */
    override fun compare(a: TripleValue, b: TripleValue): Int {
        return a.third.toLong().compareTo(b.third.toLong())
    }
}
