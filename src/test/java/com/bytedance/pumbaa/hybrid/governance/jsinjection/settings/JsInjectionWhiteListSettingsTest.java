/*
 * Checks how settings pushed into the shared SettingsManager come back as typed config objects.
 * Each test feeds one JSON object through updateSettings, then asks getValue for a single key with
 * a target class and a default instance. The first test shows that a partial setting is laid over
 * the defaults. The second shows that a well-formed key parses while a malformed sibling key
 * yields the default itself. The settings live in a process-wide singleton, so each test writes
 * the keys it reads.
 */
package com.bytedance.pumbaa.hybrid.governance.jsinjection.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bytedance.ies.abmock.SettingsManager;
import com.bytedance.pumbaa.hybrid.monitor.impl.PnsHybridMonitorSampleSettings;
import com.google.gson.JsonParser;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsInjectionWhiteListSettingsTest {

    @Test
    public void jsGuardSettingsParseOverTheDefaults() {
        SettingsManager.getInstance().updateSettings(JsonParser.parseString(
                "{\"inject_js_guard_settings\":{\"short_len\":60,\"js_prefix_white_list\":[\"javascript:ok\"]}}")
                .getAsJsonObject());
        JsInjectionWhiteListSettings.InjectJsGuardConfig config = SettingsManager.getInstance().getValue(
                "inject_js_guard_settings", JsInjectionWhiteListSettings.InjectJsGuardConfig.class,
                JsInjectionWhiteListSettings.defaultConfig);
        // The JSON key short_len fills scriptClipLength, so the JSON names and the field names
        // differ.
        assertEquals(60, config.scriptClipLength);
        assertEquals(Collections.singletonList("javascript:ok"), config.jsPrefixWhiteList);
        // Keys the setting leaves out keep the built-in lists.
        assertEquals(JsInjectionWhiteListSettings.defaultConfig.jsDigestWhiteList, config.jsDigestWhiteList);
    }

    @Test
    public void monitorSampleRatesParseAndAMalformedValueFallsBack() {
        SettingsManager.getInstance().updateSettings(JsonParser.parseString(
                "{\"pns_hybrid_monitor_sample\":{\"jsb\":0.5},\"inject_js_guard_settings\":\"oops\"}")
                .getAsJsonObject());
        // Only jsb is given in the JSON, with the value 0.5.
        PnsHybridMonitorSampleSettings.PnsHybridMonitorSampleModel sample = SettingsManager.getInstance().getValue(
                "pns_hybrid_monitor_sample", PnsHybridMonitorSampleSettings.PnsHybridMonitorSampleModel.class,
                PnsHybridMonitorSampleSettings.DEFAULT_MODEL);
        // The expected model has 0.5 in the middle position and 0.01 in the two positions the JSON
        // leaves out.
        assertEquals(new PnsHybridMonitorSampleSettings.PnsHybridMonitorSampleModel(0.01d, 0.5d, 0.01d), sample);
        // This is assertSame, not assertEquals: a string where an object is expected must return
        // the default instance itself, not a parsed copy.
        assertSame(JsInjectionWhiteListSettings.defaultConfig, SettingsManager.getInstance().getValue(
                "inject_js_guard_settings", JsInjectionWhiteListSettings.InjectJsGuardConfig.class,
                JsInjectionWhiteListSettings.defaultConfig));
    }
}
