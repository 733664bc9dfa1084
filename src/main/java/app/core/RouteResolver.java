/*
 * Contract that resolves a string into a route result.
 */
package app.core;

public interface RouteResolver {
    ResolvedRoute resolve(String str);
}
