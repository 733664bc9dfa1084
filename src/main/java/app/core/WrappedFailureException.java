package app.core;

/**
 * A null th throws NullPointerException during construction.
 */
public abstract class WrappedFailureException extends SdkException {
    public WrappedFailureException(Throwable th) {
        super("");
        th.getMessage();
    }
}
