/*
 * Throwable with an empty message whose fillInStackTrace returns itself, so no stack is captured.
 */
package app.core;

public final class StacklessThrowable extends Throwable {
    public StacklessThrowable() {
        super("");
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
