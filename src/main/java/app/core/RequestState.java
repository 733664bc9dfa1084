/*
 * Mutable status of a request. It starts with code -1, an empty message, no status and completed
 * false.
 */
package app.core;

public final class RequestState {
    public int code = -1;
    public String message = "";
    public Address status;
    public boolean completed;
}
