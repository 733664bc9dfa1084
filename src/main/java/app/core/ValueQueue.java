/*
 * Minimal queue contract: offer adds a value and reports success, and poll takes one value out.
 */
package app.core;

public interface ValueQueue<T> {
    boolean offer(T value);

    T poll();
}
