package app.core

import java.util.ConcurrentModificationException

/**
 * Returns the index of a matching object or a negative number if
 * not found.
 *
 * @param x The target array set.
 * @param key The key which needs to be matched.
 * @param hash The hash key of the object.
 * @return The index of the target object key, or the bitwise complement of the insertion point if not found.
 */
fun <E> indexOf(x: HashArraySet<E>, key: Any?, hash: Int): Int {
    val N = x.size
    // Important fast case: if nothing is in here, nothing to look for.
    if (N == 0) {
        // -1 is the complement of 0, meaning insert at the start.
        return -1
    }

    var index: Int
    // An out-of-range index during the search is reported as ConcurrentModificationException.
    try {
        index = binarySearch(N, hash, x.hashes)
    } catch (e: IndexOutOfBoundsException) {
        throw ConcurrentModificationException()
    }

    // If the hash code wasn't found, then we have no entry for this key.
    if (index < 0) {
        return index
    }

    // If the key at the returned index matches, that's what we want.
    if (key == x.values[index]) {
        return index
    }

    // Search for a matching key after the index.
    var end: Int
    // end stops one past the run of equal hashes; e.g. a run at 2..4 gives end 5, and a missing
    // key returns -6.
    end = index + 1
    // Equal hashes must sit next to each other in hashes for these two scans to reach every
    // candidate.
    while (end < N && x.hashes[end] == hash) {
        if (key == x.values[end]) return end
        end++
    }

    // Search for a matching key before the index.
    var i: Int
    i = index - 1
    while (i >= 0 && x.hashes[i] == hash) {
        if (key == x.values[i]) return i
        i--
    }

    // Key not found -- return negative value indicating where a
    // new entry for this key should go.  We use the end of the
    // hash chain to reduce the number of array entries that will
    // need to be copied when inserting.
    return end.inv()
}
