/*
 * Wraps an outcome object and offers static checks on such objects; both checks defer to the
 * ResultFailure type test in ResultUtils.
 */
package X;

/**
 * An outcome held as a value (kotlin.Result in Java form): the value itself, or a ResultFailure.
 */
public final class ResultWrapper<T> {
    public final Object value;

    public ResultWrapper(Object value) {
        this.value = value;
    }

    /**
     * A null value counts as success, because instanceof is false for null.
     */
    public static boolean isSuccess(Object value) {
        return !(value instanceof ResultFailure);
    }

    public static Throwable getError(Object value) {
        return ResultUtils.exceptionOrNull(value);
    }
}
