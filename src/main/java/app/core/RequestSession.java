/*
 * Holds the DomainFetchTask it was created for, as a RequestSessionBase.
 */
package app.core;

public final class RequestSession implements RequestSessionBase {

    public final DomainFetchTask request;

    public RequestSession(DomainFetchTask request) {
        this.request = request;
    }
}
