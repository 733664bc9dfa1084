/*
 * Exercises the iframe allowlist for JS bridge calls, reaching the service through
 * SparkSecurityServiceCenter. settings() writes a pns_jsb_iframe_allowlist that allows pay.example
 * inside shop.example and exempts app.info. call() builds a request from the main frame, the
 * iframe and the method name. The reporter lambda collects each report's category JSON into a
 * static list, which setUp clears before every test.
 */
package com.bytedance.pumbaa.hybrid.monitor.jsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import X.SecurityEventRequest;
import X.SecurityEventResult;

import com.bytedance.hybrid.spark.security.api.SparkSecurityServiceCenter;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService;
import com.bytedance.ies.abmock.SettingsManager;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shared.JsbError;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JSBridgeIFrameGovServiceImplTest {
    /**
     * This list is static because the service is registered only once, by the first setUp. A
     * lambda over an instance field would capture the first test instance, and later tests would
     * read a list that never fills.
     */
    private static final List<JSONObject> reports = new ArrayList<>();
    /**
     * Null until the first setUp, so it also serves as the register-once flag.
     */
    private static SparkSecurityJSBService jsb;

    @Before
    public void setUp() {
        // Registered once, as HybridMonitorServiceImpl does at start.
        if (jsb == null) {
            SparkSecurityServiceCenter.INSTANCE.registerService(SparkSecurityJSBService.class,
                    new JSBridgeIFrameGovServiceImpl((name, category, metric, extra) -> reports.add(category)));
            jsb = SparkSecurityServiceCenter.INSTANCE.protocol(SparkSecurityJSBService.class);
        }
        reports.clear();
    }

    private static void settings(boolean block) {
        SettingsManager.getInstance().updateSettings(JsonParser.parseString(
                "{\"pns_jsb_iframe_allowlist\":{\"enable\":true,\"block_enable\":" + block
                        + ",\"report_enable\":true,\"allowList\":[{\"iframe\":\"pay.example\","
                        + "\"mainframe\":\"shop.example\"}],\"jsbList\":[\"app.info\"]}}").getAsJsonObject());
    }

    private SecurityEventResult call(String mainFrame, String iframe, String method) {
        SecurityEventRequest event = new SecurityEventRequest();
        event.params.put("mainframeURL", mainFrame);
        event.params.put("iframeURL", iframe);
        event.params.put("JSBName", method);
        return jsb.handleWillExecuteJSBridgeMethodEvent(event);
    }

    @Test
    public void iframeJsbCallsAreAllowedOnlyForListedFramePairs() throws Exception {
        settings(true);
        // The frame pair is on the list, so a result comes back with handled false and the call
        // proceeds.
        SecurityEventResult allowed = call("https://shop.example/cart", "https://pay.example/form", "app.pay");
        assertFalse(allowed.handled);

        SecurityEventResult blocked = call("https://shop.example/cart", "https://ads.example/x", "app.pay");
        assertTrue(blocked.handled);
        // The block result carries a JsbError under error; 101 is the code this path is expected
        // to give.
        assertEquals(101, ((JsbError) blocked.data.get("error")).code);
        assertEquals(1, reports.size());
        // The report names only the iframe's host, not the main frame or the full URL.
        assertEquals("ads.example", reports.get(0).getString("host"));
        // blocked is written as 1 here and as 0 when block_enable is false, as the second test
        // shows.
        assertEquals(1, reports.get(0).getInt("blocked"));

        // Methods on jsbList and calls outside an iframe are never checked.
        assertNull(call("https://shop.example/cart", "https://ads.example/x", "app.info"));
        // An empty iframeURL is treated as a call outside any iframe, so null comes back with no
        // decision.
        assertNull(call("https://shop.example/cart", "", "app.pay"));
    }

    @Test
    public void withBlockingOffUnlistedCallsAreOnlyReported() throws Exception {
        settings(false);
        // With block_enable false the unlisted pair returns null instead of a handled result, but
        // a report is still made.
        assertNull(call("https://shop.example/cart", "https://ads.example/x", "app.pay"));
        // get(0) relies on setUp having cleared the list, so this is the report from the call just
        // above.
        assertEquals(0, reports.get(0).getInt("blocked"));
    }
}
