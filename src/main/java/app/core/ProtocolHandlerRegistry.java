/*
 * Static registry mapping each source type to its protocol handler; the static initializer
 * registers the scheme deep-link handler under its own source type.
 */
package app.core;

import java.util.HashMap;

public final class ProtocolHandlerRegistry {
    public static final HashMap<SourceType, ProtocolHandler> handlers = new HashMap<>();

    static {
        SchemeDeepLinkHandler schemeDeepLinkHandler = new SchemeDeepLinkHandler();
        handlers.put(schemeDeepLinkHandler.sourceType, schemeDeepLinkHandler);
    }
}
