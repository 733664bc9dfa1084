/*
 * Declares an EmptyCallback implementation with no members of its own.
 */
package app.core;

public final class EmptyInterceptor implements EmptyCallback {
}
