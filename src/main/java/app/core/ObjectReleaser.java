/*
 * A one-method interface usable as a lambda; V is the type of the released value.
 */
package app.core;

/**
 * Releases a value once nothing refers to it any more.
 */
public interface ObjectReleaser<V> {
    void release(V value);
}
