/*
 * Wrapped-error exception that passes the given throwable straight to its superclass.
 */
package app.core;

public final class ErrorWrapperEight extends WrappedErrorException {
    public ErrorWrapperEight(Throwable throwable) {
        super(throwable);
    }
}
