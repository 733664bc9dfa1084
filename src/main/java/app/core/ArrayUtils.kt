/*
 * Helpers that work on a window of an array given by offset and count: typed null arrays, range
 * clearing, comparing against a list, and printing.
 */
package app.core

object ArrayUtils {
    fun <E> arrayOfNulls(size: Int): Array<E?> {
        require(size >= 0) { "" }
        @Suppress("UNCHECKED_CAST")
        val a = kotlin.arrayOfNulls<Any?>(size) as Array<E?>
        return a
    }

    fun fillNulls(from: Int, to: Int, array: Array<Any?>) {
        for (i in from until to) array[i] = null
    }

    fun <T> contentEqualsList(array: Array<T>, offset: Int, count: Int, other: List<*>): Boolean {
        // Different lengths fail before any element is read.
        if (count != other.size) return false
        for (i in 0 until count) if (array[offset + i] != other[i]) return false
        return true
    }

    fun <T> arrayToStringRange(array: Array<T>, offset: Int, size: Int, collection: Collection<T>): String {
        val sb = StringBuilder(2 + size * 3)
        sb.append('[')
        for (i in 0 until size) {
            if (i > 0) sb.append(", ")
            val element = array[offset + i]
            // A self-reference prints as a marker, so a collection that holds itself does not
            // recurse forever.
            if (element === collection) sb.append("(this Collection)") else sb.append(element)
        }
        sb.append(']')
        return sb.toString()
    }
}
