/*
 * Wraps a non-null Throwable; a null argument reaches throw null, which raises a
 * NullPointerException instead.
 */
package app.core;

public final class FailureHolder {
    public final Throwable throwable;

    static {
        new FailureHolder(new StacklessThrowable());
    }

    public FailureHolder(Throwable throwable) {
        if (throwable != null) {
            this.throwable = throwable;
            return;
        }
        throw null;
    }
}
