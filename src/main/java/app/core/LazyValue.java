/*
 * Builds its value on the first get with double-checked locking on a volatile field. Arguments
 * passed after that are ignored, and a null result is built again on the next call.
 */
package app.core;

public abstract class LazyValue<T> {
    public volatile T value;

    public abstract T create(Object... args);

    public final T get(Object... args) {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    this.value = create(args);
                }
            }
        }
        return this.value;
    }

    public final T getValue() {
        return get();
    }
}
