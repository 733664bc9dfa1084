/*
 * Mutable holder for a single Response kept in its request field.
 */
package app.core;

public final class RequestHolder {
    public Response request;
}
