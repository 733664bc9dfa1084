package app.core;

/**
 * Keeps th as cause; a null th throws during construction.
 */
public abstract class CauseWrapperException extends SdkException {
    public final Throwable cause;

    public CauseWrapperException(Throwable th) {
        super("");
        th.getMessage();
        this.cause = th;
    }
}
