/*
 * Generic zero-argument factory; each get may build a new value or reuse one.
 */
package app.core;

/**
 * Supplies a value on demand.
 */
public interface DataSourceSupplier<T> {
    T get();
}
