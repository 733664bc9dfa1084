/*
 * Handles a deep-link request and reports progress through the given success and start handlers.
 */
package app.core;

public interface ProtocolHandler {
    void handle(DeepLinkRequest deepLinkRequest, boolean flag, DeeplinkSuccessHandler deeplinkSuccessHandler, DeeplinkStartHandler deeplinkStartHandler);
}
