package com.bytedance.pumbaa.hybrid.governance.jsi;

import common.GovDecision;
import common.JsiCallInfo;
import common.JsiGovDispatcher;
import common.JsiGovEvent;
import X.SecurityEventRequest;
import X.SecurityEventResult;

import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSIService;

/**
 * Turns interface-injection security events into governance events for the shared JSI dispatcher.
 * interceptable() always returns true.
 */
public final class JavaScriptInterfaceGovServiceImpl implements SparkSecurityJSIService {
    public final JsiGovDispatcher dispatcher;

    public JavaScriptInterfaceGovServiceImpl(JsiGovDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSIService
    public boolean interceptable() {
        return true;
    }

    @Override // com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSIService
    public SecurityEventResult handleWillAddJavascriptInterface(SecurityEventRequest event) {
        String str;
        int i;
        String str2 = null;
        JsiGovEvent jsiEvent = new JsiGovEvent();
        Object obj = event.params.get("URL");
        if (obj instanceof String) {
            str = (String) obj;
        } else {
            str = null;
        }
        Object obj2 = event.params.get("jsi_object");
        Object obj3 = event.params.get("jsi_name");
        if (obj3 instanceof String) {
            str2 = (String) obj3;
        }
        Object obj4 = event.params.get("dataflowId");
        if (obj4 instanceof Integer) {
            i = (Integer) obj4;
        } else {
            i = 0;
        }
        jsiEvent.data = new JsiCallInfo(str, obj2, str2, i, event);
        GovDecision result = this.dispatcher.handle(jsiEvent);
        if (result != null) {
            return result.response;
        }
        return null;
    }
}
