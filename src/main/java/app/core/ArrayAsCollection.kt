/*
 * Presents an array as a read-only collection. size, isEmpty and contains read the array directly,
 * iteration goes through ReadOnlyArrayIterator, and each mutator throws
 * UnsupportedOperationException. The constructor keeps a reference to the array rather than a
 * copy, so later writes to the array show through this view. isVarargs matters only to toArray().
 */
package app.core

import java.util.Arrays

internal class ArrayAsCollection<T>(@JvmField val isVarargs: Boolean, @JvmField val values: Array<out T>) : MutableCollection<T>, KotlinCollectionMarker {

    final override val size: Int get()= values.size
    final override fun isEmpty(): Boolean =
        values.isEmpty()

    /**
     * This is a linear search by equality, so a null element matches a null slot.
     */
    final override fun contains(element: T): Boolean =
        values.contains(element)

    final override fun containsAll(elements: Collection<T>): Boolean =
        elements.all { contains(it) }

    fun <T> toArray(array: Array<T>): Array<T> =
        toArray(this, array)

    final override fun iterator(): MutableIterator<T> =
        ReadOnlyArrayIterator(values)

    /**
     * When the shared array is returned, a caller's writes to the result change this view, while
     * the copy path keeps the two apart.
     */
    fun toArray(): Array<Any?> {
        // A varargs array that is already an Object[] is handed out without copying
        if (isVarargs && values.javaClass == Array<Any?>::class.java) {
            @Suppress("UNCHECKED_CAST")
            return values as Array<Any?>
        }
        // The class check above is exact, so a String[] fails it even when isVarargs is true. That
        // case, and any non-varargs source, gets a fresh Object[] of the same length that accepts
        // any element type.
        return Arrays.copyOf(values, values.size, Array<Any?>::class.java)
    }

    final override fun add(element: T): Boolean =
        throw UnsupportedOperationException("")

    final override fun addAll(elements: Collection<T>): Boolean =
        throw UnsupportedOperationException("")

    final override fun clear(): Unit =
        throw UnsupportedOperationException("")

    final override fun retainAll(elements: Collection<T>): Boolean =
        throw UnsupportedOperationException("")

    final override fun removeAll(elements: Collection<T>): Boolean =
        throw UnsupportedOperationException("")

    final override fun remove(element: T): Boolean =
        throw UnsupportedOperationException("")
}
