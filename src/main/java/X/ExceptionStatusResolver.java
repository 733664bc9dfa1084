/*
 * Walks the error's cause chain and returns the first HttpStatusException's status code; a null
 * error or a chain without one gives 0.
 */
package X;

import app.core.HttpStatusException;

/**
 * The HTTP status a request failure carries: the status of an HTTP status error (also as a cause), else 0
 * (the request got no HTTP answer).
 */
public final class ExceptionStatusResolver {
    private ExceptionStatusResolver() {
    }

    public static int resolve(Throwable error, Object extra) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof HttpStatusException) {
                return ((HttpStatusException) t).statusCode;
            }
            // A throwable that is its own cause ends the walk instead of looping on itself.
            if (t.getCause() == t) {
                break;
            }
        }
        return 0;
    }
}
