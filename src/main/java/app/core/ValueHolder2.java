/*
 * Wrapper that holds one value of any type, possibly null.
 */
package app.core;

public final class ValueHolder2<T> {
    public final T value;

    public ValueHolder2(T t) {
        this.value = t;
    }
}
