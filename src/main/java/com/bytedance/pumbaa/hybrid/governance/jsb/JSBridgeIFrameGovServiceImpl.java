package com.bytedance.pumbaa.hybrid.governance.jsb;

import common.GovDecision;
import common.JsbCallInfo;
import common.JsbGovDispatcher;
import common.JsbGovEvent;
import X.SecurityEventRequest;
import X.SecurityEventResult;

import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService;

/**
 * Turns bridge-call security events into governance events for the shared JSB dispatcher.
 * interceptable() always returns true.
 */
public final class JSBridgeIFrameGovServiceImpl implements SparkSecurityJSBService {
    public final JsbGovDispatcher dispatcher;

    public JSBridgeIFrameGovServiceImpl(JsbGovDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService
    public boolean interceptable() {
        return true;
    }

    @Override // com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService
    public SecurityEventResult handleDidExecuteJSBridgeMethodEvent(SecurityEventRequest event) {
        return null;
    }

    @Override // com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService
    public SecurityEventResult handleWillExecuteJSBridgeMethodEvent(SecurityEventRequest event) {
        String str;
        String str2;
        String str3 = null;
        JsbGovEvent jsbEvent = new JsbGovEvent();
        Object obj = event.params.get("mainframeURL");
        if (obj instanceof String) {
            str = (String) obj;
        } else {
            str = null;
        }
        Object obj2 = event.params.get("iframeURL");
        if (obj2 instanceof String) {
            str2 = (String) obj2;
        } else {
            str2 = null;
        }
        Object obj3 = event.params.get("JSBName");
        if (obj3 instanceof String) {
            str3 = (String) obj3;
        }
        jsbEvent.data = new JsbCallInfo(str, str2, str3, event);
        GovDecision result = this.dispatcher.handle(jsbEvent);
        if (result != null) {
            return result.response;
        }
        return null;
    }
}
