/*
 * Walks a HashArrayMap by index, and the iterator object itself is the entry that each next()
 * returns. key, value, setValue, equals and hashCode all read or write the owner's slot at
 * currentIndex. Each of them throws IllegalStateException before the first next() and after
 * remove(). remove deletes that slot through removeAt and steps both cursors back by one, so the
 * following next() lands on the element that shifted into the freed position.
 */
package app.core

import java.util.NoSuchElementException

class EntryIterator(private val owner: HashArrayMap<Any?, Any?>) :
    MutableIterator<Any?>, MutableMap.MutableEntry<Any?, Any?> {
    /**
     * Captured once at construction; only remove() adjusts it, so other changes to the owner
     * during iteration are not reflected.
     */
    private var lastIndex: Int = owner.size - 1
    private var currentIndex: Int = -1
    private var valid: Boolean = false


    override val key: Any?
        get() {
            if (!valid) {
                throw IllegalStateException("")
            }
            return owner.keyAt(currentIndex)
        }

    override val value: Any?
        get() {
            if (!valid) {
                throw IllegalStateException("")
            }
            return owner.valueAt(currentIndex)
        }

    override fun hasNext(): Boolean {
        return currentIndex < lastIndex
    }

    override fun next(): Any {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        currentIndex++
        valid = true
        return this
    }

    override fun remove() {
        if (!valid) {
            throw IllegalStateException()
        }
        owner.removeAt(currentIndex)
        // Example: with entries 0..4, removing at 2 leaves currentIndex 1 and lastIndex 3, and
        // next() then returns old entry 3, now at index 2.
        currentIndex--
        lastIndex--
        valid = false
    }

    override fun equals(other: Any?): Boolean {
        if (!valid) {
            throw IllegalStateException("")
        }
        if (other !is Map.Entry<*, *>) {
            return false
        }

        return other.key == owner.keyAt(currentIndex) && other.value == owner.valueAt(
            currentIndex
        )
    }

    override fun hashCode(): Int {
        if (!valid) {
            throw IllegalStateException("")
        }

        val key = owner.keyAt(currentIndex)
        val value = owner.valueAt(currentIndex)
        // Follows the Map.Entry rule: key hash xor value hash, with null counted as 0.
        return (if ((key == null)) 0 else key.hashCode()) xor (if ((value == null)) 0 else value.hashCode())
    }

    override fun setValue(newValue: Any?): Any? {
        if (!valid) {
            throw IllegalStateException("")
        }
        return owner.setValueAt(currentIndex, newValue)
    }

    override fun toString(): String {
        return key.toString() + "=" + value
    }
}
