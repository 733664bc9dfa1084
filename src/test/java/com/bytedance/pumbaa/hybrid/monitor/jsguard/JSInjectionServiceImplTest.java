/*
 * Tests two entry points of JSInjectionServiceImpl. handleWillEvaluateJSWithEvent follows the JS
 * guard settings and the inner-domain list. handleEvaluateJSByJSInjectSDKWithEvent follows the
 * injection black list. injection() builds a request carrying the URL, a WebView that has loaded
 * it, the script, and a named JSInjectConfig. Both settings keys are shared singleton state, so
 * clearSettings writes them out after each test.
 */
package com.bytedance.pumbaa.hybrid.monitor.jsguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import X.SecurityEventRequest;
import X.SecurityEventResult;
import X.ServiceContext;
import X.ServiceRegistry;

import android.app.Application;
import android.webkit.WebView;

import com.bytedance.hybrid.spark.security.web_js.setting.JSInjectConfig;
import com.bytedance.ies.abmock.SettingsManager;
import com.bytedance.pumbaa.hybrid.domain.IHybridDomainService;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import shared.JsbError;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JSInjectionServiceImplTest {
    /**
     * The reporter lambda discards every report, so these tests assert only on the returned
     * results.
     */
    private final JSInjectionServiceImpl service = new JSInjectionServiceImpl(Executors.newSingleThreadExecutor(),
            (name, category, metric, extra) -> { }, null, new ServiceContext());

    @After
    public void clearSettings() {
        JsonObject reset = new JsonObject();
        // Both keys are written as JsonNull so that the guard switch and the black list set by one
        // test do not carry into the next.
        reset.add("inject_js_guard_settings", JsonNull.INSTANCE);
        reset.add("pns_js_injection_blacklist", JsonNull.INSTANCE);
        SettingsManager.getInstance().updateSettings(reset);
    }

    private static SecurityEventRequest injection(String url, String script) {
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        // The view is pointed at the same URL that goes into the params, so the two sources agree
        // whichever one the service reads.
        view.loadUrl(url);
        JSInjectConfig config = new JSInjectConfig();
        config.name = "biz_script";
        SecurityEventRequest event = new SecurityEventRequest();
        event.params.put("URL", url);
        event.params.put("engine_view", view);
        event.params.put("inject_script", script);
        event.params.put("inject_config", config);
        event.params.put("is_iframe_scene", false);
        return event;
    }

    private static int errorCode(SecurityEventResult result) {
        return ((JsbError) result.data.get("error")).code;
    }

    /** With the JS guard on, an unknown script for an internal page is blocked; a listed prefix passes. */
    @Test
    public void theGuardBlocksUnregisteredScriptsOnInternalPages() {
        SettingsManager.getInstance().updateSettings(JsonParser.parseString(
                "{\"inject_js_guard_settings\":{\"enable\":true,\"js_prefix_white_list\":[\"ttJSBridge.\"]}}").getAsJsonObject());
        // example.com becomes an inner domain, so m.example.com counts as internal and other.org
        // does not.
        ServiceRegistry.getService(IHybridDomainService.class, false).setInnerDomains(Collections.singletonList("example.com"));

        // The guard is on, the host is internal, and the script matches no listed prefix, so the
        // call is blocked.
        SecurityEventResult blocked = service.handleWillEvaluateJSWithEvent(injection("https://m.example.com/a", "alert(1)"));
        assertTrue(blocked.handled);
        // The guard's block carries code 105, while the black list below gives 101.
        assertEquals(105, errorCode(blocked));

        // The script starts with the listed prefix ttJSBridge., so it passes on the same internal
        // page.
        assertFalse(service.handleWillEvaluateJSWithEvent(injection("https://m.example.com/a", "ttJSBridge.call()")).handled);
        // The same unlisted script on a host outside the inner domains is not blocked.
        assertFalse(service.handleWillEvaluateJSWithEvent(injection("https://other.org/a", "alert(1)")).handled);
    }

    /** A page on the global black list gets no SDK-injected script. */
    @Test
    public void theBlackListRejectsInjectionsIntoListedHosts() {
        SettingsManager.getInstance().updateSettings(JsonParser.parseString(
                "{\"pns_js_injection_blacklist\":{\"enable\":true,\"black_list\":[\"bad.com\"]}}").getAsJsonObject());

        SecurityEventResult blocked = service.handleEvaluateJSByJSInjectSDKWithEvent(injection("https://www.bad.com/x", "run()"));
        assertTrue(blocked.handled);
        assertEquals(101, errorCode(blocked));

        // good.com is not on the list and passes.
        assertFalse(service.handleEvaluateJSByJSInjectSDKWithEvent(injection("https://good.com/x", "run()")).handled);
    }
}
