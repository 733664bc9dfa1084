package com.bytedance.pumbaa.hybrid.governance.api;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import X.GovConfig;
import X.GovEvent;
import X.GovType;
import X.JsbGovConfig;
import X.SecurityEventRequest;
import X.SecurityEventResult;

import com.bytedance.hybrid.spark.security.api.SparkSecurityServiceCenter;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService;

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
        SecurityEventResult blocked = new SecurityEventResult(true, Collections.emptyMap());
        GovEvent jsbHandler = new GovEvent() {
            @Override
            public Object handle(Object event) {
                return "getToken".equals(((JsbGovEvent) event).data.jsbName) ? new GovDecision(blocked) : null;
            }
        };
        jsbHandler.target.govType = GovType.JSBridge;
        GovEvent jsiHandler = new GovEvent() {
            @Override
            public Object handle(Object event) {
                return new GovDecision(new SecurityEventResult(true, Collections.emptyMap()));
            }
        };
        jsiHandler.target.govType = GovType.JSInterface;

        IHybridGovernanceService governance = HybridGovernanceServiceDefaultImpl.getInstance();
        governance.dispatch(jsiHandler);
        governance.dispatch(jsbHandler);
        GovConfig config = new GovConfig();
        config.jsbConfig = new JsbGovConfig();
        config.jsbConfig.enabled = true;
        governance.applyConfig(config);

        SparkSecurityJSBService jsb = SparkSecurityServiceCenter.INSTANCE.protocol(SparkSecurityJSBService.class);
        SecurityEventRequest request = new SecurityEventRequest();
        request.params.put("mainframeURL", "https://app.example/");
        request.params.put("iframeURL", "https://other.example/f");
        request.params.put("JSBName", "getToken");
        assertSame(blocked, jsb.handleWillExecuteJSBridgeMethodEvent(request));

        request.params.put("JSBName", "share");
        assertNull(jsb.handleWillExecuteJSBridgeMethodEvent(request));
    }
}
