/*
 * Checks that RegionSdkBootstrap.init starts the region SDK session only when the settings flag
 * enables it, and that the first foreground change sends a cold-start region request. The test
 * resets the static state of RegionSdkBootstrap and RegionDispatcher, pushes settings through
 * SettingsManager, and watches the events an EventHost reports. The request sent is read back from
 * the session's stored region_parameters.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.bytedance.i18n.region.network.model.RequestModel;
import com.bytedance.ies.abmock.SettingsManager;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegionSdkBootstrapTest {
    @Test
    public void initStartsTheSessionOnlyWhenTheSettingEnablesIt() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextManager.application = app;
        AppContextManager.versionInfo = new VersionInfo(300, "3.0.0");
        AppContextManager.businessVersionInfo = new BusinessVersionInfo(300, 1, "3.0.0");
        List<String> events = new ArrayList<>();
        // A one-element array so the event lambda can keep the params of the load result event.
        JSONObject[] loadResult = new JSONObject[1];
        // Records every event name; the other host arguments are fixed values or null.
        EventHost host = new EventHost((name, params) -> {
            events.add(name);
            if (name.equals("pns_region_sdk_load_result")) {
                loadResult[0] = params;
            }
            return Unit.INSTANCE;
        }, new NetworkEnvProvider(), null, () -> "7", () -> 0L, null, "", false, null);

        // Static state from any earlier init is cleared so that init runs as if for the first
        // time.
        RegionSdkBootstrap.initialized.set(false);
        RegionSdkBootstrap.regionConfig = null;
        RegionDispatcher.started.set(false);
        RegionDispatcher.currentSession = null;
        // The app starts in the background; an earlier test's activity may have left it in the foreground.
        ActivityRegistry.isAppBackground = true;
        JsonObject off = new JsonObject();
        off.addProperty("enabled", false);
        JsonObject offSettings = new JsonObject();
        offSettings.add("lite_region_sdk_config_mini_lite", off);
        // Settings with enabled set to false under the mini-lite region config key.
        SettingsManager.getInstance().updateSettings(offSettings);

        // setting off: the SDK stays off
        RegionSdkBootstrap.init(app, host);
        // With the setting off, init leaves regionConfig null and the dispatcher unstarted.
        assertNull(RegionSdkBootstrap.regionConfig);
        assertFalse(RegionDispatcher.started.get());

        JsonObject config = new JsonObject();
        config.addProperty("enabled", true);
        JsonObject settings = new JsonObject();
        settings.add("lite_region_sdk_config_mini_lite", config);
        SettingsManager.getInstance().updateSettings(settings);
        // The same init with the setting on starts the dispatcher and creates a session holding
        // the current and priority region stores.
        RegionSdkBootstrap.init(app, host);

        RegionController session = RegionDispatcher.currentSession;
        assertTrue(RegionDispatcher.started.get());
        assertNotNull(session);
        assertTrue(session.clientStores.containsKey("current_region"));
        assertTrue(session.clientStores.containsKey("priority_region_v2"));

        // coming to the foreground sends the first (cold-start) region request
        RegionSdkBootstrap.onForegroundChanged(false);
        // The request work runs on the background handler's looper, so that looper is idled before
        // the request time and stored parameters are read.
        shadowOf(BackgroundHandlerHolder.handler.getLooper()).idle();
        shadowOf(BackgroundHandlerHolder.handler.getLooper()).idle();
        assertTrue(session.lastRequestTime > 0);
        // The stored request parameters are parsed back to check that the scene is COLD_START; the
        // host must also have seen the load start event and a success result.
        RequestModel sent = JsonHelper.parser.fromJson(RequestModel.class,
                session.prefs.sharedPreferences.getString("region_parameters", ""));
        assertEquals(RequestScene.COLD_START.value, sent.getScene());
        assertTrue(events.contains("pns_region_sdk_load_start"));
        assertEquals("success", loadResult[0].optString("region_sdk_result"));
    }
}
