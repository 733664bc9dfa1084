/*
 * Sorts (name, start, end) triples by start alone, so two rows with equal starts compare as equal
 * whatever their ends.
 */
package app.core

/**
 * Orders start-up trace rows (name, start, end) by their start time.
 */
object StartTimeComparator : Comparator<Triple<String, Long, Long>> {
    override fun compare(a: Triple<String, Long, Long>, b: Triple<String, Long, Long>): Int = a.second.compareTo(b.second)
}
