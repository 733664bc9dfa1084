/*
 * Declares a single suspend-style fetch that yields a Result3 typed by data and error.
 */
package app.core;

public interface DataSource<DATA, ERROR> {
    Object fetch(SuspendContinuation<? super Result3<DATA, ERROR>> continuation);
}
