/*
 * Tests the governance of addJavascriptInterface calls. A request names the bridge object, its JS
 * name and the page URL, and the service decides from the pns_jsi_config setting whether to let
 * the interface through. The two bridge classes give it real @JavascriptInterface methods, matched
 * against list entries written as SimpleClassName#method. Reports go into an instance list through
 * the reporter lambda.
 */
package com.bytedance.pumbaa.hybrid.monitor.jsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.JavascriptInterface;

import X.SecurityEventRequest;
import X.SecurityEventResult;

import com.bytedance.ies.abmock.SettingsManager;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shared.JsbError;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JavaScriptInterfaceGovServiceImplTest {
    public static class ShopBridge {
        @JavascriptInterface
        public void postMessage(String message) {
        }
    }

    public static class SafeBridge {
        @JavascriptInterface
        public void ping() {
        }
    }

    private final List<JSONObject> reports = new ArrayList<>();
    private final JavaScriptInterfaceGovServiceImpl service =
            new JavaScriptInterfaceGovServiceImpl((name, category, metric, extra) -> reports.add(category));

    private SecurityEventResult add(Object object, String url) {
        SecurityEventRequest request = new SecurityEventRequest();
        request.params.put("URL", url);
        request.params.put("jsi_object", object);
        request.params.put("jsi_name", "bridge");
        return service.handleWillAddJavascriptInterface(request);
    }

    @Test
    public void unlistedJavascriptInterfacesAreReportedAndBlocked() throws Exception {
        // SafeBridge#ping is allowed on every page. ShopBridge#postMessage is allowed only on
        // hosts matching .shop.example.
        SettingsManager.getInstance().updateSettings(JsonParser.parseString(
                "{\"pns_jsi_config\":{\"enable\":true,\"block_enable\":true,\"report_enable\":true,"
                        + "\"allAllowList\":[\"SafeBridge#ping\"],\"firstPartyList\":[],"
                        + "\"thirdPartyList\":[{\"jsiMethod\":\"ShopBridge#postMessage\",\"allowList\":[\".shop.example\"]}]}}")
                .getAsJsonObject());

        assertNull(add(new SafeBridge(), "https://any.example/"));
        // m.shop.example ends with .shop.example, so it passes, and neither allowed call makes a
        // report.
        assertNull(add(new ShopBridge(), "https://m.shop.example/cart"));
        assertTrue(reports.isEmpty());

        // evilshop.example contains shop.example but not .shop.example, so the leading dot keeps
        // it from matching.
        SecurityEventResult blocked = add(new ShopBridge(), "https://evilshop.example/x?q=1");
        assertTrue(blocked.handled);
        assertEquals(101, ((JsbError) blocked.data.get("error")).code);
        assertEquals("evilshop.example/x", reports.get(0).getString("url"));
        assertEquals(1, reports.get(0).getInt("blocked"));
    }

    @Test
    public void disabledConfigLetsEveryInterfaceThrough() {
        SettingsManager.getInstance().updateSettings(JsonParser.parseString(
                "{\"pns_jsi_config\":{\"enable\":false,\"block_enable\":true}}").getAsJsonObject());
        // With enable false, block_enable has no effect and null comes back even for an unlisted
        // page.
        assertNull(add(new ShopBridge(), "https://evilshop.example/"));
    }
}
