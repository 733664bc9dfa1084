/*
 * Checks the JS injection service built on a chain of whitelist, monitor and block interceptors,
 * each given null. A handler appended to the chain's interceptors decides script events, and its
 * JsInjectionChainResult is returned as the service's result. When no interceptor decides, or the
 * chain fails because the request has no params, the service answers with an unhandled result
 * whose info is inject success.
 */
package com.bytedance.pumbaa.hybrid.governance.jsinjection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import X.GovEvent;
import X.JsInjectionBlockInterceptor;
import X.JsInjectionChain;
import X.JsInjectionChainResult;
import X.JsInjectionContext;
import X.JsInjectionMonitorInterceptor;
import X.JsInjectionWhiteListInterceptor;
import X.SecurityEventRequest;
import X.SecurityEventResult;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JSInjectionSparkServiceImplTest {

    /** A governance handler that blocks scripts containing "steal". */
    static final class BlockStealing extends GovEvent {
        /**
         * Reads the script from the context params; a null script, or one without steal, returns
         * null and leaves the event undecided.
         */
        @Override
        public Object handle(Object event) {
            String script = ((JsInjectionContext) event).params.script;
            return script != null && script.contains("steal")
                    ? new JsInjectionChainResult(new SecurityEventResult(true, Collections.singletonMap("error", "blocked")))
                    : null;
        }
    }

    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh chain and
     * service.
     */
    private final JsInjectionChain chain = new JsInjectionChain(Arrays.asList(
            new JsInjectionWhiteListInterceptor(null), new JsInjectionMonitorInterceptor(null),
            new JsInjectionBlockInterceptor(null)));
    private final JSInjectionSparkServiceImpl service = new JSInjectionSparkServiceImpl(chain);

    /**
     * Builds a request with a fixed page URL under URL and the script under inject_script, which
     * handlers read as params.script.
     */
    private static SecurityEventRequest script(String script) {
        SecurityEventRequest request = new SecurityEventRequest();
        request.params.put("URL", "https://example.com/page");
        request.params.put("inject_script", script);
        return request;
    }

    @Test
    public void handlerAddedToTheChainDecidesAndOthersPass() {
        // Appended after the three interceptors the chain was built with.
        chain.interceptors.add(new BlockStealing());

        // The evaluate-JS entry point runs the chain; the script contains steal, so the handler's
        // result comes back with handled true and error blocked.
        SecurityEventResult blocked = service.handleWillEvaluateJSWithEvent(script("steal(document.cookie)"));
        assertTrue(blocked.handled);
        assertEquals("blocked", blocked.data.get("error"));

        // The load-URL-with-script entry point uses the same chain; nothing decides, so the
        // default unhandled result with info inject success is returned.
        SecurityEventResult passed = service.handleWillLoadURLWithScriptWithEvent(script("console.log(1)"));
        assertFalse(passed.handled);
        assertEquals("inject success", passed.data.get("info"));
    }

    @Test
    public void failureInTheChainFallsBackToInjectSuccess() {
        SecurityEventRequest request = new SecurityEventRequest();
        // With params null the chain cannot read the request, and the fallback result is expected
        // rather than an exception.
        request.params = null;

        SecurityEventResult result = service.handleEvaluateJSByJSInjectSDKWithEvent(request);

        assertFalse(result.handled);
        assertEquals("inject success", result.data.get("info"));
    }
}
