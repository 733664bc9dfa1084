/*
 * Adapts the security service's JSBridge callbacks to the governance dispatcher. Before a bridge
 * method runs, the request's parameters become a JsbGovEvent, and the dispatcher's decision, if
 * there is one, supplies the returned result.
 */
package com.bytedance.pumbaa.hybrid.governance.jsb;

import common.GovDecision;
import common.JsbCallInfo;
import common.JsbGovDispatcher;
import common.JsbGovEvent;
import X.SecurityEventRequest;
import X.SecurityEventResult;

import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService;

public final class JSBridgeIFrameGovServiceImpl implements SparkSecurityJSBService {
    public final JsbGovDispatcher dispatcher;

    public JSBridgeIFrameGovServiceImpl(JsbGovDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService
    public boolean interceptable() {
        return true;
    }

    /**
     * After-execution events produce no result here.
     */
    @Override // com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService
    public SecurityEventResult handleDidExecuteJSBridgeMethodEvent(SecurityEventRequest event) {
        return null;
    }

    @Override // com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService
    public SecurityEventResult handleWillExecuteJSBridgeMethodEvent(SecurityEventRequest event) {
        // Each of mainframeURL, iframeURL and JSBName is used only when it is a String. A missing
        // key or another type, such as JSBName mapped to 42, becomes null. The event and its
        // params must be non-null.
        String mainframeUrl;
        String iframeUrl;
        String jsbName = null;
        JsbGovEvent jsbEvent = new JsbGovEvent();
        Object mainframeParam = event.params.get("mainframeURL");
        if (mainframeParam instanceof String) {
            mainframeUrl = (String) mainframeParam;
        } else {
            mainframeUrl = null;
        }
        Object iframeParam = event.params.get("iframeURL");
        if (iframeParam instanceof String) {
            iframeUrl = (String) iframeParam;
        } else {
            iframeUrl = null;
        }
        Object jsbNameParam = event.params.get("JSBName");
        if (jsbNameParam instanceof String) {
            jsbName = (String) jsbNameParam;
        }
        // The whole request is carried in JsbCallInfo together with the three extracted values.
        jsbEvent.data = new JsbCallInfo(mainframeUrl, iframeUrl, jsbName, event);
        GovDecision result = this.dispatcher.handle(jsbEvent);
        if (result != null) {
            return result.response;
        }
        return null;
    }
}
