/*
 * Static slots that hold a route resolver and an HTTP executor shared by callers.
 */
package app.core;

public final class ServiceHolder2 {
    public static RouteResolver configSource;
    public static HttpExecutor configRecord;
}
