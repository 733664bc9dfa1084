/*
 * Wraps another Provider and turns a null result into a NullPointerException with an empty
 * message, so get() returns only non-null values.
 */
package app.core;

public final class NonNullProvider<T> implements Provider<T> {
    public final Provider<T> inner;

    public NonNullProvider(final Provider<T> inner) {
        this.inner = inner;
    }

    @Override
    public final T get() {
        final T value = inner.get();
        if (value == null) {
            throw new NullPointerException("");
        }
        return value;
    }
}
