/*
 * Supplies a service object on demand; findService moves on to other sources when get returns
 * null.
 */
package app.core;

public interface ServiceRef<T> {
    T get();
}
