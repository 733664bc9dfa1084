/*
 * Fixed-capacity last-in-first-out store: offer writes at index size and poll takes from index
 * size minus one, so elements[0..size) holds the live items in insertion order.
 */
package app.core;

public class BoundedStack<T> implements ValueQueue<T> {
    public int size;
    public final Object[] elements;

    public BoundedStack(int capacity) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("");
        } else {
            this.elements = new Object[capacity];
        }
    }

    /**
     * An item already present by reference is rejected with IllegalStateException, even when the
     * stack is full; once capacity is reached, false is returned and the array does not grow.
     */
    public boolean offer(T item) {
        for(int i = 0; i < this.size; ++i) {
            if (this.elements[i] == item) {
                throw new IllegalStateException("");
            }
        }

        if (this.size < this.elements.length) {
            this.elements[this.size++] = item;
            return true;
        } else {
            return false;
        }
    }

    public T poll() {
        if (this.size > 0) {
            int index = this.size - 1;
            Object temp = this.elements[index];
            if (null == temp) {
                throw null;
            } else {
                // The slot is cleared so the array keeps no reference to the removed item; an
                // empty stack yields null.
                this.elements[index] = null;
                this.size--;
                return (T) temp;
            }
        } else {
            return null;
        }
    }
}
