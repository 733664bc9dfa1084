/*
 * Immutable record of one bridge call. JsbGovEvent carries it to the handlers that
 * JsbGovDispatcher asks in turn, and every field is set once in the constructor.
 */
package common;

import X.SecurityEventRequest;

/**
 * A JSBridge call made from a frame: the main frame and iframe URLs, the method and the event.
 */
public final class JsbCallInfo {
    public final String mainFrameUrl;
    public final String iframeUrl;
    public final String jsbName;
    public final SecurityEventRequest event;

    public JsbCallInfo(String mainFrameUrl, String iframeUrl, String jsbName, SecurityEventRequest event) {
        this.mainFrameUrl = mainFrameUrl;
        this.iframeUrl = iframeUrl;
        this.jsbName = jsbName;
        this.event = event;
    }
}
