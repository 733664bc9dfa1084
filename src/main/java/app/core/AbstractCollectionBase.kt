/*
 * Read-only collection skeleton in which subclasses supply computeSize() and an iterator, and the
 * other queries build on those two. size calls computeSize() on every read, isEmpty goes through
 * size, contains and containsAll scan with the iterator, and each mutator overridden here throws
 * UnsupportedOperationException.
 */
package app.core

internal abstract class AbstractCollectionBase<E> : MutableCollection<E>, KotlinCollectionMarker {

    internal abstract fun computeSize(): Int

    /**
     * The size is not cached, so a subclass whose computeSize walks its elements pays that cost on
     * every size or isEmpty call.
     */
    final override val size get():Int =
        computeSize()

    override fun isEmpty(): Boolean =
        size == 0

    /**
     * This is a linear scan using ==, so a null element matches only a null entry and equals()
     * decides the rest.
     */
    override fun contains(element: E): Boolean =
        any { it == element }

    final override fun containsAll(elements: Collection<E>): Boolean =
        elements.all { contains(it) }

    open fun toArray(): Array<Any?> =
        toArray(this)

    open fun <T> toArray(array: Array<T>): Array<T> =
        toArray(this, array)

    /**
     * A collection that holds itself prints "(this Collection)" in that slot instead of recursing
     * into its own toString forever.
     */
    final override fun toString(): String =
        joinToString(", ", "[", "]", transform = { element ->
            if (element === this) "(this Collection)" else element.toString() }
        )

    final override fun add(element: E): Boolean =
        throw UnsupportedOperationException("")

    final override fun addAll(elements: Collection<E>): Boolean =
        throw UnsupportedOperationException("")

    final override fun clear(): Unit =
        throw UnsupportedOperationException("")

    final override fun retainAll(elements: Collection<E>): Boolean =
        throw UnsupportedOperationException("")

    final override fun removeAll(elements: Collection<E>): Boolean =
        throw UnsupportedOperationException("")

    final override fun remove(element: E): Boolean =
        throw UnsupportedOperationException("")
}
