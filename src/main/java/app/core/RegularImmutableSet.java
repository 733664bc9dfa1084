/*
 * An immutable hash set that holds its elements twice. The elements array, in order, backs
 * iteration, size and copying. An open-addressed table is used only by contains. The constructor
 * stores the precomputed hash code, mask, elements and table as given and checks none of them.
 * EMPTY uses a null table, which contains and asImmutableList treat as the empty case.
 */
package app.core;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;

public final class RegularImmutableSet<E> extends ImmutableSet<E> {
    public static final RegularImmutableSet<Object> EMPTY = new RegularImmutableSet<>(0, 0, new Object[0], null);
    public final transient Object[] elements;
    /**
     * Supplied by the builder and returned as is by hashCode, never recomputed here.
     */
    public final transient int hashCode;
    /**
     * Combined with a smeared hash through a bitwise AND to pick a table slot.
     */
    public final transient int mask;
    public final transient Object[] table;

    public RegularImmutableSet(int hashCode, int mask, Object[] elements, Object[] table) {
        this.elements = elements;
        this.table = table;
        this.mask = mask;
        this.hashCode = hashCode;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        Object[] src = this.elements;
        System.arraycopy(src, 0, dst, 0 + 0, src.length);
        return 0 + this.elements.length;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalLength() {
        return this.elements.length;
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final UnmodifiableIterator<E> createIterator() {
        Object[] array = this.elements;
        int length = array.length;
        Preconditions3.checkState(true);
        Preconditions3.checkPositionIndexes(0, length, array.length);
        if (length == 0) {
            return EmptyImmutableList.EMPTY_ITERATOR;
        }
        return new EmptyImmutableList<>(array, length, 0);
    }

    @Override
    public final ImmutableList<E> asImmutableList() {
        // A null table marks the empty set, which maps to the shared empty list. Otherwise the
        // list views the same elements array.
        if (this.table == null) {
            return RegularImmutableList.EMPTY;
        }
        return new WrappedImmutableList<>(this, this.elements);
    }

    @Override
    public final boolean contains(Object obj) {
        Object[] table = this.table;
        // A null argument or a null table means no match, and nothing is hashed.
        if (obj == null || table == null) {
            return false;
        }
        // Open addressing: probe consecutive slots until a match or an empty slot.
        int smear = Hashing.smear(obj.hashCode());
        while (true) {
            // Linear probing starts at the smeared hash masked into the table and steps one slot
            // at a time. Each index is masked again, so the probe wraps. Example with mask 7: a
            // smeared hash of 13 checks slots 5, 6, 7, then 0. The loop ends only on a match or a
            // null slot, so the table needs at least one empty slot.
            int i = smear & this.mask;
            Object candidate = table[i];
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(obj)) {
                return true;
            }
            smear = i + 1;
        }
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final Iterator iterator() {
        return createIterator();
    }

    @Override
    public final int size() {
        return this.elements.length;
    }

    @Override
    public final Spliterator<E> spliterator() {
        return Spliterators.spliterator(this.elements, 1297);
    }
}
