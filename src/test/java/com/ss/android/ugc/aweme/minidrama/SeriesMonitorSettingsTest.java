/*
 * Checks that SeriesMonitorSettings reads the mini_drama_monitor_scene entry through the shared
 * SettingsManager singleton. An explicit null entry gives no scenes object at all, and a JSON
 * object maps to MonitorScenes, where boolean keys that are absent read back as false.
 */
package com.ss.android.ugc.aweme.minidrama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.ies.abmock.SettingsManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ss.android.ugc.aweme.minidrama.common.component.ab.SeriesMonitorSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SeriesMonitorSettingsTest {
    @Test
    public void monitorScenesAreReadFromSettingsWithDefaultsForAbsentKeys() {
        SettingsManager.getInstance().updateSettings(new JsonObject());
        // The key is set to JSON null on purpose, and getMonitorScenes must then return null
        // rather than a default object, so callers have to handle null.
        JsonObject cleared = new JsonObject();
        cleared.add("mini_drama_monitor_scene", com.google.gson.JsonNull.INSTANCE);
        SettingsManager.getInstance().updateSettings(cleared);
        assertNull(SeriesMonitorSettings.getMonitorScenes());

        SettingsManager.getInstance().updateSettings(JsonParser.parseString(
                "{\"mini_drama_monitor_scene\":{\"scenes\":[\"top_tab\"],\"check_cta_info\":true}}").getAsJsonObject());
        SeriesMonitorSettings.MonitorScenes scenes = SeriesMonitorSettings.getMonitorScenes();
        assertEquals(Collections.singletonList("top_tab"), scenes.getScenes());
        assertTrue(scenes.getCheckCTAInfo());
        // check_category is missing from the JSON, so its getter falls back to false, while scenes
        // keeps its single element in order.
        assertFalse(scenes.getCheckCategory());
    }
}
