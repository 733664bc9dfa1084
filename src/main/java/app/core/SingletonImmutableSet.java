/*
 * An immutable set of exactly one non-null element. Membership is an equals check on that element.
 * The set's hash is the element's hash, computed on the first request and kept in a mutable field,
 * so isHashCodeFast turns true only after the first hashCode call.
 */
package app.core;

import java.util.Iterator;

public final class SingletonImmutableSet<E> extends ImmutableSet<E> {
    public final transient E element;
    /**
     * Zero means not computed yet, so an element whose own hashCode is 0 is rehashed on every
     * call.
     */
    public transient int hashCode;

    public SingletonImmutableSet(E e) {
        if (e != null) {
            this.element = e;
            return;
        }
        throw null;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        // Writes only slot 0 and returns 1, so dst needs at least one slot.
        dst[0] = this.element;
        return 1;
    }

    @Override
    public final UnmodifiableIterator<E> createIterator() {
        E e = this.element;
        return new SingletonIterator(e);
    }

    @Override
    public final ImmutableList<E> asImmutableList() {
        E e = this.element;
        // Each call builds a new one-element list rather than reusing one.
        return new SingletonImmutableList<>(e);
    }

    @Override
    public final boolean isHashCodeFast() {
        return this.hashCode != 0;
    }

    @Override
    public final boolean contains(Object obj) {
        // The answer comes from the stored element's equals, called with the argument.
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Computed lazily and cached; 0 means not yet computed.
        int hash = this.element.hashCode();
        this.hashCode = hash;
        return hash;
    }

    @Override
    public final Iterator iterator() {
        return createIterator();
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        sb.append(this.element.toString());
        sb.append(']');
        return sb.toString();
    }
}
