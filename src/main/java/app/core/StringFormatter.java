/*
 * Turns an object of type T into a string.
 */
package app.core;

public interface StringFormatter<T> {
    String format(T object);
}
