// Stand-in for TTNet's type/method utilities: the shared engine holder (set when the TTNet engine is loaded; there
// is none here, so it stays null) and which HTTP methods carry a request body.
package app.core;

public final class TypeUtils {
    public static volatile Object sharedHolder;

    private TypeUtils() {
    }

    /** POST, PUT, PATCH, PROPPATCH and REPORT carry a request body. */
    public static boolean permitsRequestBody(String method) {
        return method.equals("POST") || method.equals("PUT") || method.equals("PATCH")
                || method.equals("PROPPATCH") || method.equals("REPORT");
    }

    /** The object itself; a null one fails. */
    public static <T> T requireNonNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }
}
