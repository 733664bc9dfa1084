/*
 * RequestHandler that passes each probe request and session, along with itself, to a new
 * TncConfigFetchTask and dispatches it.
 */
package app.core;

public final class ProxyRetryHandler implements RequestHandler {
    public final DomainFetchTask request;

    public ProxyRetryHandler(DomainFetchTask request) {
        this.request = request;
    }

    @Override
    public final void handleRequest(ProbeRequest request, RequestSession session) {
        new TncConfigFetchTask(this, request, session).dispatch();
    }
}
