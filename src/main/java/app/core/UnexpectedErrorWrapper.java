/*
 * Exception failure that hands the given throwable to its superclass unchanged.
 */
package app.core;

public final class UnexpectedErrorWrapper extends ExceptionFailure {
    public UnexpectedErrorWrapper(Throwable throwable) {
        super(throwable);
    }
}
