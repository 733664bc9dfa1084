/*
 * Stateless singleton that compares only the third element, so rows that end earlier sort first.
 */
package app.core

/**
 * Orders start-up trace rows (name, start, end) by their end time.
 */
object EndTimeComparator : Comparator<Triple<String, Long, Long>> {
    override fun compare(a: Triple<String, Long, Long>, b: Triple<String, Long, Long>): Int = a.third.compareTo(b.third)
}
