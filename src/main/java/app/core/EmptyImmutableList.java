/*
 * Array-backed indexed list. The shared EMPTY instance wraps a zero-length array with offset and
 * length 0.
 */
package app.core;

public final class EmptyImmutableList<T> extends IndexedListBase<T> {
    public static final EmptyImmutableList EMPTY = new EmptyImmutableList(new Object[0], 0, 0);
    public final T[] elements;
    public final int offset = 0;

    public EmptyImmutableList(T[] elements, int offsetInElements, int length) {
        super(offsetInElements, length);
        this.elements = elements;
    }

    @Override
    public final T getElement(int index) {
        // offsetInElements goes only to the superclass; this field stays 0, so index reads
        // elements directly.
        return this.elements[this.offset + index];
    }
}
