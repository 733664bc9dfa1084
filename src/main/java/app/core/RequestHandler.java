/*
 * Implementations receive the probe request together with its session and return nothing.
 */
package app.core;

/** Sends one TNC request of a DomainFetchTask over a network library. */
public interface RequestHandler {
    void handleRequest(ProbeRequest request, RequestSession session);
}
