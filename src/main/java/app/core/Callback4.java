/*
 * Single-method callback that receives one value of type T.
 */
package app.core;

public interface Callback4<T> {
    void accept(T value);
}
