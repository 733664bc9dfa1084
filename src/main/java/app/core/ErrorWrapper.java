package app.core;

/**
 * Extends Throwable directly, so a catch of Exception does not catch it.
 */
public final class ErrorWrapper
        extends Throwable {
    /** Failure category; "other" unless set. */
    public String category = "other";
    /** Numeric error code; -1 unless set. */
    public long code = -1;

    public ErrorWrapper(Throwable cause) {
        super(cause);
    }
}
