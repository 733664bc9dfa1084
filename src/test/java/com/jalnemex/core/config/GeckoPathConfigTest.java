/*
 * Checks GeckoPathConfig: path matching for each type, value equality and toString. Also checks
 * that the region ResponseModel reads its server keys through Gson, including a nested object.
 */
package com.jalnemex.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.i18n.region.network.model.ResponseModel;
import com.google.gson.Gson;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GeckoPathConfigTest {
    @Test
    public void matchesPathByType() {
        GeckoPathConfig end = new GeckoPathConfig("df", Arrays.asList("", "/index.html"), "end");
        assertTrue(end.matchesPath("/a/index.html"));
        assertFalse(end.matchesPath("/a/main.html"));
        // For regex the whole path must match: a.c matches abc but not xabc. The unparsable [ is
        // passed over without an exception.
        GeckoPathConfig regex = new GeckoPathConfig("df", Arrays.asList("[", "a.c"), "regex");
        assertTrue(regex.matchesPath("abc"));
        assertFalse(regex.matchesPath("xabc"));
        // An empty first field makes every path fail, even an exact match.
        assertFalse(new GeckoPathConfig("", Arrays.asList("abc"), "exact").matchesPath("abc"));
        // An unknown type matches nothing.
        assertFalse(new GeckoPathConfig("df", Arrays.asList("abc"), "other").matchesPath("abc"));
        assertEquals(end, new GeckoPathConfig("df", Arrays.asList("", "/index.html"), "end"));
        // toString prints the class name and a colon, then the fields joined by commas, with the
        // list in its bracketed form.
        assertEquals("GeckoPathConfig:df,[abc],exact",
                new GeckoPathConfig("df", Arrays.asList("abc"), "exact").toString());
    }

    @Test
    public void regionResponseReadsServerKeys() {
        ResponseModel model = new Gson().fromJson(
                "{\"message\":\"ok\",\"status\":3,\"cert_popup_probability\":{\"error_code\":7}}", ResponseModel.class);
        // The top-level status and the nested error_code both come from snake_case server keys.
        assertEquals(3, model.getStatus());
        assertEquals(7, model.getCertPopupProbability().getErrorCode());
    }
}
