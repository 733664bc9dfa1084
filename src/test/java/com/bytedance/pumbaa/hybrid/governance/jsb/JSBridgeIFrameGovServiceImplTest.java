/*
 * Checks that the iframe JSBridge governance service turns a bridge request into a JsbGovEvent and
 * passes it to the dispatcher's handlers. The request's mainframeURL, iframeURL and JSBName params
 * become the event data's main frame URL, iframe URL and bridge name. The handler's decision is
 * returned as the result, and null is returned when nothing decides.
 */
package com.bytedance.pumbaa.hybrid.governance.jsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import X.GovEvent;
import X.SecurityEventRequest;
import X.SecurityEventResult;

import common.GovDecision;
import common.JsbGovDispatcher;
import common.JsbGovEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JSBridgeIFrameGovServiceImplTest {

    @Test
    public void firstHandlerWithADecisionAnswersTheBridgeCall() {
        SecurityEventResult blocked = new SecurityEventResult(true, Collections.emptyMap());
        List<String> seen = new ArrayList<>();
        JsbGovDispatcher dispatcher = new JsbGovDispatcher();
        // The single handler records what it received, then blocks only when the iframe host is
        // evil.example.
        dispatcher.handlers.add(new GovEvent() {
            @Override
            public Object handle(Object event) {
                JsbGovEvent call = (JsbGovEvent) event;
                seen.add(call.data.mainFrameUrl + "|" + call.data.iframeUrl + "|" + call.data.jsbName);
                return "evil.example".equals(android.net.Uri.parse(call.data.iframeUrl).getHost())
                        ? new GovDecision(blocked) : null;
            }
        });
        // The service is built on this dispatcher, so the handlers added to it are the ones
        // consulted.
        JSBridgeIFrameGovServiceImpl service = new JSBridgeIFrameGovServiceImpl(dispatcher);

        SecurityEventRequest request = new SecurityEventRequest();
        request.params.put("mainframeURL", "https://app.example/");
        request.params.put("iframeURL", "https://evil.example/f");
        request.params.put("JSBName", "getToken");
        assertSame(blocked, service.handleWillExecuteJSBridgeMethodEvent(request));
        // The event fields match the request params one to one: main frame URL, iframe URL, bridge
        // name.
        assertEquals("https://app.example/|https://evil.example/f|getToken", seen.get(0));

        request.params.put("iframeURL", "https://app.example/f");
        // Same request with the iframe on app.example: the handler returns null, and so does the
        // service.
        assertNull(service.handleWillExecuteJSBridgeMethodEvent(request));
    }
}
