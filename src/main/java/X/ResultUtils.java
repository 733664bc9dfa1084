/*
 * Inspects an outcome object by its type: a ResultFailure yields its exception, and anything else,
 * null included, counts as a value.
 */
package X;

/**
 * Reads an outcome that is either a value or a ResultFailure.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static Throwable exceptionOrNull(Object outcome) {
        return outcome instanceof ResultFailure ? ((ResultFailure) outcome).exception : null;
    }

    /** Throws the failure's exception; a value is left as it is. */
    public static void unwrap(Object outcome) {
        if (outcome instanceof ResultFailure) {
            ResultUtils.<RuntimeException>sneakyThrow(((ResultFailure) outcome).exception);
        }
    }

    /**
     * The unchecked cast lets unwrap rethrow even a checked exception without declaring it;
     * calling it with the type argument RuntimeException keeps callers free of throws clauses.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void sneakyThrow(Throwable e) throws E {
        throw (E) e;
    }
}
