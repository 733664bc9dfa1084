/*
 * Predicate contract: test reports whether a value of type T passes.
 */
package app.core;

public interface Filter2<T> {
    boolean test(T value);
}
