/*
 * Lets a for loop walk a ViewGroup's children by index, in child order.
 */
package X

import android.view.View
import android.view.ViewGroup

/**
 * The direct children of a ViewGroup, in order.
 */
class ViewGroupIterator(private val group: ViewGroup) : Iterable<View> {
    override fun iterator(): Iterator<View> = object : Iterator<View> {
        private var index = 0
        // Reads childCount on every call, so children added or removed mid-loop change where it
        // stops.
        override fun hasNext() = index < group.childCount
        override fun next(): View {
            if (!hasNext()) throw NoSuchElementException()
            return group.getChildAt(index++)
        }
    }
}
