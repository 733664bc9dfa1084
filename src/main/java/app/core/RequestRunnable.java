package app.core;

/**
 * Runs the domain request of a {@link DomainFetchTask}.
 */
public final class RequestRunnable extends NetworkDelayedTask {

    public final DomainFetchTask request;

    public RequestRunnable(DomainFetchTask request) {
        this.request = request;
    }

    @Override
    public void run() {
        // Nothing is caught here; exceptions reach the executing thread.
        request.requestDomains();
    }
}
