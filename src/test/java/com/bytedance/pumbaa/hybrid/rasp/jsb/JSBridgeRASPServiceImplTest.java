/*
 * Checks that JSBridgeRASPServiceImpl blocks a JS bridge method named in RaspChecker.blockRules
 * and lets other methods pass. It also checks that nothing is checked when the navigation config's
 * enableRasp is off. config() builds a HookConfig with bridge RASP security on and enableRasp set
 * per test. call() wraps a Robolectric WebView in an EngineView and names the method. blockRules
 * is a static map, so clearRules empties it after each test.
 */
package com.bytedance.pumbaa.hybrid.rasp.jsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import X.CallbackList;
import X.EngineView;
import X.HookConfig;
import X.JSBBlockType;
import X.RaspChecker;
import X.SecurityEventRequest;
import X.SecurityEventResult;

import android.app.Application;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.pumbaa.hybrid.base.BridgeConfig;
import com.bytedance.pumbaa.hybrid.base.NavigationConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JSBridgeRASPServiceImplTest {
    @After
    public void clearRules() {
        RaspChecker.blockRules.clear();
    }

    private static HookConfig config(boolean enableRasp) {
        HookConfig config = new HookConfig();
        config.navigationConfig = new NavigationConfig();
        config.navigationConfig.enableRasp = enableRasp;
        config.bridgeConfig = new BridgeConfig();
        config.bridgeConfig.raspSecurityEnable = true;
        return config;
    }

    private static SecurityEventRequest call(String jsbName) {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        SecurityEventRequest event = new SecurityEventRequest();
        // The cast gives the lambda its EngineView target type; the lambda returns the WebView
        // built above.
        event.params.put("engineView", (EngineView) () -> webView);
        event.params.put("URL", "https://example.com/page");
        event.params.put("JSBName", jsbName);
        event.params.put("isAsync", false);
        return event;
    }

    @Test
    public void aCallARuleNamesIsBlockedWithItsStrategyAndOthersPass() {
        // The map goes from method name to strategy id, and the id is passed back in the block
        // action.
        RaspChecker.blockRules.put("getDeviceInfo", "strategy_7");
        JSBridgeRASPServiceImpl service = new JSBridgeRASPServiceImpl(config(true), null, new CallbackList(0));

        SecurityEventResult blocked = service.handleWillExecuteJSBridgeMethodEvent(call("getDeviceInfo"));
        assertTrue(blocked.handled);
        assertSame(JSBBlockType.JSB_RASP_BLOCKED, blocked.action.type);
        // The rule's strategy id shows up under strategyId in the action's extra map.
        assertEquals("strategy_7", blocked.action.extra.get("strategyId"));

        SecurityEventResult passed = service.handleWillExecuteJSBridgeMethodEvent(call("close"));
        // A method with no rule still gets a result, with handled false and no action. This
        // differs from the disabled case below, which returns null.
        assertFalse(passed.handled);
        assertNull(passed.action);
    }

    @Test
    public void withRaspOffNothingIsChecked() {
        RaspChecker.blockRules.put("getDeviceInfo", "strategy_7");
        JSBridgeRASPServiceImpl service = new JSBridgeRASPServiceImpl(config(false), null, new CallbackList(0));

        // A rule for getDeviceInfo exists, but with enableRasp false the service returns null and
        // makes no decision.
        assertNull(service.handleWillExecuteJSBridgeMethodEvent(call("getDeviceInfo")));
    }
}
