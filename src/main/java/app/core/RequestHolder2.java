package app.core;

public abstract class RequestHolder2 {
    public final RequestContext2 request;

    /**
     * The request reference is fixed at construction and shared with subclasses.
     */
    public RequestHolder2(RequestContext2 request) {
        this.request = request;
    }
}
