/*
 * Abstract base. Each subclass names its RequestOutcome through the constructor, as
 * RequestSuccessResult does by passing SUCCESS.
 */
package app.core;

/** Holds a [RequestOutcome] reference. */
public abstract class RequestResult {
    /**
     * Assigned once by the constructor; a null context is stored as given.
     */
    public final RequestOutcome config;

    public RequestResult(RequestOutcome requestContext) {
        this.config = requestContext;
    }
}
