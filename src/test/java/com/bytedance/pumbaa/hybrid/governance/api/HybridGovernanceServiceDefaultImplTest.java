/*
 * Checks that handlers dispatched to the default governance service answer security events coming
 * from the spark security service center. Each handler declares its area through target.govType.
 * dispatch registers the handler, applyConfig enables the areas, and the JSB and web-navigation
 * protocols then route their requests to handlers of their own area. A handler that returns null
 * leaves the event undecided, and the protocol then returns null. Both tests use the same
 * getInstance singleton.
 */
package com.bytedance.pumbaa.hybrid.governance.api;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import X.GovConfig;
import X.GovEvent;
import X.GovType;
import X.JsbGovConfig;
import X.NavigationRequestBuilder;
import X.RuleResult;
import X.SecurityEventRequest;
import X.SecurityEventResult;

import com.bytedance.hybrid.spark.security.api.SparkSecurityServiceCenter;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityWebNavigationService;

import common.GovDecision;
import common.JsbGovEvent;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HybridGovernanceServiceDefaultImplTest {

    /** A handler dispatched to the JSB area decides iframe bridge calls once the config enabled the area. */
    @Test
    public void handlerOfTheJsbAreaDecidesBridgeCallsAndOtherAreasHandlersDoNot() throws Exception {
        // A single instance lets assertSame prove the handler's result is passed through
        // unchanged.
        SecurityEventResult blocked = new SecurityEventResult(true, Collections.emptyMap());
        GovEvent jsbHandler = new GovEvent() {
            @Override
            public Object handle(Object event) {
                // Only getToken calls get a decision; every other bridge name returns null.
                return "getToken".equals(((JsbGovEvent) event).data.jsbName) ? new GovDecision(blocked) : null;
            }
        };
        // target is set after construction, and its area decides which protocol routes events to
        // this handler.
        jsbHandler.target.govType = GovType.JSBridge;
        GovEvent jsiHandler = new GovEvent() {
            @Override
            public Object handle(Object event) {
                // This handler blocks every call it sees, so the null result for share below shows
                // it is never asked about bridge calls.
                return new GovDecision(new SecurityEventResult(true, Collections.emptyMap()));
            }
        };
        jsiHandler.target.govType = GovType.JSInterface;

        IHybridGovernanceService governance = HybridGovernanceServiceDefaultImpl.getInstance();
        // Dispatched before the JSB handler, so dispatch order alone does not let another area's
        // handler answer.
        governance.dispatch(jsiHandler);
        governance.dispatch(jsbHandler);
        GovConfig config = new GovConfig();
        config.jsbConfig = new JsbGovConfig();
        config.jsbConfig.enabled = true;
        // Only the JSB area's config is set, and it is enabled.
        governance.applyConfig(config);

        SparkSecurityJSBService jsb = SparkSecurityServiceCenter.INSTANCE.protocol(SparkSecurityJSBService.class);
        SecurityEventRequest request = new SecurityEventRequest();
        request.params.put("mainframeURL", "https://app.example/");
        request.params.put("iframeURL", "https://other.example/f");
        request.params.put("JSBName", "getToken");
        // The params use the keys mainframeURL, iframeURL and JSBName; getToken is blocked by the
        // JSB handler.
        assertSame(blocked, jsb.handleWillExecuteJSBridgeMethodEvent(request));

        request.params.put("JSBName", "share");
        // share gets null from the JSB handler, and the JSInterface handler is not consulted.
        assertNull(jsb.handleWillExecuteJSBridgeMethodEvent(request));
    }

    /** A navigation handler decides main-frame navigations once governance is applied; a null area config counts as enabled. */
    @Test
    public void navigationHandlerDecidesNavigationsToTheHostItGoverns() throws Exception {
        SecurityEventResult blocked = new SecurityEventResult(true, Collections.emptyMap());
        GovEvent handler = new GovEvent() {
            @Override
            public Object handle(Object event) {
                String url = ((NavigationRequestBuilder) event).event.url;
                // Any URL on evil.example is blocked; navigation handlers return a RuleResult,
                // unlike the GovDecision of bridge handlers.
                return url.startsWith("https://evil.example/") ? new RuleResult(blocked) : null;
            }
        };
        handler.target.govType = GovType.NAVIGATION;
        IHybridGovernanceService governance = HybridGovernanceServiceDefaultImpl.getInstance();
        governance.dispatch(handler);
        governance.applyConfig(new GovConfig());

        SparkSecurityWebNavigationService navigation =
                SparkSecurityServiceCenter.INSTANCE.protocol(SparkSecurityWebNavigationService.class);
        SecurityEventRequest request = new SecurityEventRequest();
        // The request carries the target URL, the origin page, and the main-frame and spark flags
        // that the navigation protocol reads.
        request.params.put("URL", "https://evil.example/login");
        request.params.put("origin_http_url", "https://app.example/");
        request.params.put("is_main_frame", true);
        request.params.put("is_spark", false);
        assertSame(blocked, navigation.handleWebViewWillStartNavigation(request));

        request.params.put("URL", "https://app.example/next");
        // A URL on the origin's host gets null from the handler, so the navigation is left
        // undecided.
        assertNull(navigation.handleWebViewWillStartNavigation(request));
    }
}
