/*
 * Stateless bounds checks and growth sizing for array-backed lists; each failed check throws with
 * an empty message.
 */
package app.core

object ListIndexChecks {
    private const val MAX_ARRAY_SIZE = Int.MAX_VALUE - 8

    /** Checks that [index] is in `0 until size`.*/
    fun checkElementIndex(index: Int, size: Int) {
        if (!(index in 0 until size)) throw IndexOutOfBoundsException("")
    }

    /** Checks that [index] is in `0..size`.*/
    fun checkPositionIndex(index: Int, size: Int) {
        // Unlike checkElementIndex, size itself passes, as the insertion position after the last
        // element.
        if (!(index in 0..size)) throw IndexOutOfBoundsException("")
    }

    /** Checks that [start]..[end] lies within `0..size` and that [start] does not exceed [end].*/
    fun checkRange(start: Int, end: Int, size: Int) {
        if (start < 0 || end > size) throw IndexOutOfBoundsException("")
        // Bounds are checked first, so start greater than end is reported as an argument error,
        // not an index error.
        if (!(start in 0..end)) throw IllegalArgumentException("")
    }

    /** Grows the capacity by half, at least to [minCapacity], capped near the maximum array size. */
    fun newCapacity(currentCapacity: Int, minCapacity: Int): Int {
        // Grows by half: a capacity of 10 becomes 15. For large capacities the sum can overflow to
        // a negative value.
        var newCapacity: Int = currentCapacity + (currentCapacity shr 1)
        // Uses subtraction rather than a plain comparison, so an overflowed negative sum still
        // falls back to minCapacity.
        if (newCapacity - minCapacity < 0) newCapacity = minCapacity
        // Also catches a wrapped sum that got past the line above: a current capacity of
        // 1,500,000,000 sums to a negative value, and its difference with minCapacity
        // 1,500,000,001 wraps positive, so that sum is kept. Its difference with MAX_ARRAY_SIZE
        // wraps positive too, so hugeCapacity then returns MAX_ARRAY_SIZE.
        if (newCapacity - MAX_ARRAY_SIZE > 0) newCapacity = hugeCapacity(minCapacity)
        // A current capacity of 0 with minCapacity 1 gives 1, since half of 0 adds nothing.
        return newCapacity
    }

    private fun hugeCapacity(minCapacity: Int): Int {
        // Only a request above MAX_ARRAY_SIZE gets Int.MAX_VALUE; otherwise the result is held at
        // the cap.
        return if (minCapacity > MAX_ARRAY_SIZE) Int.MAX_VALUE else MAX_ARRAY_SIZE
    }
}
