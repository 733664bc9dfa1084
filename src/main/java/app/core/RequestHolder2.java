package app.core;

public abstract class RequestHolder2 {
    public final RequestOutcome request;

    /**
     * The request reference is fixed at construction and shared with subclasses.
     */
    public RequestHolder2(RequestOutcome request) {
        this.request = request;
    }
}
