/*
 * Helper for rethrowing any throwable from code that may only throw unchecked exceptions.
 */
package app.core;

public final class ExceptionUtils {
    /**
     * Rethrows an unchecked throwable as it is; a checked one is wrapped in a RuntimeException.
     * The return type lets callers write "throw propagate(e)".
     */
    public static RuntimeException propagate(Throwable throwable) {
        if (throwable instanceof RuntimeException) {
            throw (RuntimeException) throwable;
        }
        // Errors are rethrown unwrapped, so they keep their type.
        if (throwable instanceof Error) {
            throw (Error) throwable;
        }
        // Only checked throwables reach here, and the original is kept as the cause.
        throw new RuntimeException(throwable);
    }
}
