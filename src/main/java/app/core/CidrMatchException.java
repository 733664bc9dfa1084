/*
 * Passes the Throwable straight to CauseWrapperException and adds no fields or methods.
 */
package app.core;

/**
 * CauseWrapperException subtype with no state beyond the wrapped Throwable.
 */
public final class CidrMatchException extends CauseWrapperException {
    public CidrMatchException(Throwable throwable) {
        super(throwable);
    }
}
