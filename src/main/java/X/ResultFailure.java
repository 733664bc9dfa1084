/*
 * Holds the throwable of a failed outcome so that ResultUtils and ResultWrapper can tell a failure
 * from a value by its type.
 */
package X;

/**
 * The failed outcome of a block run as a result (kotlin.Result's failure in Java form).
 */
public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
