package app.core;

/**
 * th must be non-null, since getMessage on null throws.
 */
public abstract class WrappedErrorException extends SdkException {
    public WrappedErrorException(Throwable th) {
        super("");
        th.getMessage();
    }
}
