/*
 * Immutable record of one interface injection. JsiGovEvent carries it to the handlers that
 * JsiGovDispatcher asks in turn. jsiObject is held as a plain Object, so any bridge object fits.
 */
package common;

import X.SecurityEventRequest;

/**
 * A JavaScript interface about to be added to a page: the URL, the object, its name and the data
 * flow it belongs to.
 */
public final class JsiCallInfo {
    public final String url;
    public final Object jsiObject;
    public final String jsiName;
    public final int dataflowId;
    public final SecurityEventRequest event;

    public JsiCallInfo(String url, Object jsiObject, String jsiName, int dataflowId, SecurityEventRequest event) {
        this.url = url;
        this.jsiObject = jsiObject;
        this.jsiName = jsiName;
        this.dataflowId = dataflowId;
        this.event = event;
    }
}
