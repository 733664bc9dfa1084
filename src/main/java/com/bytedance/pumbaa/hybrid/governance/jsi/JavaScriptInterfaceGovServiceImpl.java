/*
 * Turns a will-add-JavaScript-interface callback into a JsiGovEvent for the governance dispatcher
 * and returns the response of any decision that it reaches.
 */
package com.bytedance.pumbaa.hybrid.governance.jsi;

import common.GovDecision;
import common.JsiCallInfo;
import common.JsiGovDispatcher;
import common.JsiGovEvent;
import X.SecurityEventRequest;
import X.SecurityEventResult;

import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSIService;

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
        // URL and jsi_name are kept only when they are Strings, otherwise they become null.
        // jsi_object is passed through as it is, whatever its type, including null.
        String url;
        int dataflowId;
        String jsiName = null;
        JsiGovEvent jsiEvent = new JsiGovEvent();
        Object urlValue = event.params.get("URL");
        if (urlValue instanceof String) {
            url = (String) urlValue;
        } else {
            url = null;
        }
        Object jsiObject = event.params.get("jsi_object");
        Object nameValue = event.params.get("jsi_name");
        if (nameValue instanceof String) {
            jsiName = (String) nameValue;
        }
        // Only an Integer counts. A missing key, or a Long such as 7L, gives a dataflowId of 0
        // because the instanceof Integer check fails.
        Object dataflowIdValue = event.params.get("dataflowId");
        if (dataflowIdValue instanceof Integer) {
            dataflowId = (Integer) dataflowIdValue;
        } else {
            dataflowId = 0;
        }
        // The request travels inside JsiCallInfo together with the four extracted values.
        jsiEvent.data = new JsiCallInfo(url, jsiObject, jsiName, dataflowId, event);
        GovDecision result = this.dispatcher.handle(jsiEvent);
        if (result != null) {
            return result.response;
        }
        return null;
    }
}
