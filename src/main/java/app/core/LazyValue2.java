/*
 * Computes the value once on first get, using double-checked locking on the volatile field;
 * arguments to get are ignored, and a null result is recomputed on the next call.
 */
package app.core;

public abstract class LazyValue2<T> {
    public volatile T value;

    public abstract Object compute();

    public final T get(Object... args) {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    this.value = (T) compute();
                }
            }
        }
        return this.value;
    }
}
