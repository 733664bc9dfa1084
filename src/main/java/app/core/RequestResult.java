package app.core;

/** Holds a [RequestContext2] reference. */
public abstract class RequestResult {
    /**
     * Assigned once by the constructor; a null context is stored as given.
     */
    public final RequestContext2 config;

    public RequestResult(RequestContext2 requestContext) {
        this.config = requestContext;
    }
}
