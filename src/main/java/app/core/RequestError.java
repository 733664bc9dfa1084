/*
 * Abstract base that keeps one RequestOutcome in a final field for subclasses to read.
 */
package app.core;

public abstract class RequestError {
    public final RequestOutcome request;

    /**
     * The request reference is fixed at construction and shared with subclasses.
     */
    public RequestError(RequestOutcome request) {
        this.request = request;
    }
}
