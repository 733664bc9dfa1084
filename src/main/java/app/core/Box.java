/*
 * A mutable holder for one value of any type; toString prints the value, or "null".
 */
package app.core;

import java.io.Serializable;

public final class Box<T> implements Serializable {
    public T element;

    @Override
    public final String toString() {
        return String.valueOf(this.element);
    }
}
