package app.core;

/**
 * th must be non-null: calling getMessage on null throws NullPointerException.
 */
public abstract class AbstractWrappedException extends SdkException {
    public AbstractWrappedException(Throwable th) {
        super("");
        th.getMessage();
    }
}
