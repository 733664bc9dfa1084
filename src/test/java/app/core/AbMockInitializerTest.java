/*
 * Tests AbMockInitializer and ConfigManager.applyPayload against a host service that is a dynamic
 * proxy. The proxy records the name of each method called, in calls, and its answers depend on
 * static fields that each test resets in registerHost. The later tests check how overrides and
 * settings of a payload reach the stores the settings are read from.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import X.ProxyApplication;
import X.ServiceRegistry;

import android.app.Application;

import com.google.gson.JsonParser;
import com.ss.android.common.applog.AppLog;
import com.ss.android.service.IAbTaskHostService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import com.ss.android.ugc.aweme.lego.LegoIdle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbMockInitializerTest {
    // the registry keeps the first host registered, so the host reads this shared state
    private static final List<String> calls = new ArrayList<>();
    private static final List<Throwable> reported = new ArrayList<>();
    private static RuntimeException beforeError;

    @Before
    public void registerHost() {
        calls.clear();
        reported.clear();
        beforeError = null;
        AppContextManager.application = RuntimeEnvironment.getApplication();
        // The proxy records each method's name first, then answers. beforeInitAbMock throws
        // beforeError when it is set; onAbMockInitThrowable records its argument;
        // resolveAbSettingsMockData returns a fixed JSON object. Any other method returns false if
        // it returns boolean, and null otherwise.
        IAbTaskHostService host = (IAbTaskHostService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IAbTaskHostService.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    switch (method.getName()) {
                        // An unchecked exception thrown by a proxy's handler reaches the caller
                        // unwrapped, so init sees this exact instance.
                        case "beforeInitAbMock": if (beforeError != null) throw beforeError; return null;
                        case "onAbMockInitThrowable": reported.add((Throwable) args[0]); return null;
                        case "resolveAbSettingsMockData": return JsonParser.parseString("{\"row_delay_experiment\": {\"val\": 1}}");
                        default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        ServiceRegistry.register(IAbTaskHostService.class, () -> host);
    }

    @After
    public void unregisterHost() throws Exception {
        // Lets start tasks of this test finish before the host is removed, so none of them runs
        // without it.
        LegoIdle.await();
        // the registered host would otherwise answer the later tests' starts
        ServiceLocator.instance.serviceMap.remove(IAbTaskHostService.class);
    }

    @Test
    public void initInstallsTheMockClientAndReportsItsCost() {
        // A successful init installs ConfigManager's client as the app state service, turns on the
        // config mock, logs config_center_init and calls the after hook.
        assertTrue(AbMockInitializer.init());
        assertSame(ConfigManager.getInstance().client, AppStateHolder.getInstance().service);
        assertTrue(AppStateHolder.getInstance().configMock.enable());
        assertTrue(AppLog.events.contains("config_center_init"));
        assertTrue(calls.contains("afterInitAbMock"));
    }

    @Test
    public void theLiteStartUpGraphRunsTheAbMockInit() {
        ProxyApplication app = new ProxyApplication(RuntimeEnvironment.getApplication());
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        // Only attach and onCreate are called; the test checks that the start graph reaches both
        // hooks of the host.
        app.onCreate();
        assertTrue(calls.contains("beforeInitAbMock"));
        assertTrue(calls.contains("afterInitAbMock"));
    }

    @Test
    public void aFailingBeforeHookIsReportedAndInitAnswersFalse() {
        // A failing before hook gives false. The very same exception reaches
        // onAbMockInitThrowable, and the after hook is skipped.
        beforeError = new IllegalStateException("host not ready");
        assertFalse(AbMockInitializer.init());
        assertSame(beforeError, reported.get(0));
        assertFalse(calls.contains("afterInitAbMock"));
    }

    @Test
    public void overridesOfAPayloadReplaceTheCachedSettingValue() {
        String key = "player_medialoader_preconnect_num";
        // The cached 5 wins over the default 3 before any payload is applied.
        MirroredPreferenceStore.INSTANCE.putInt(5, key);
        assertEquals(5, AbSettings.getInt(3, key, true, 0));

        SettingsPayloadBuilder builder = new SettingsPayloadBuilder();
        builder.overrides = JsonParser.parseString("{\"" + key + "\": {\"val\": 8}}").getAsJsonObject();
        // The override {"val": 8} replaces the cached 5, and applying the payload also sets
        // libra_config_center_saved in the mirrored preferences.
        ConfigManager.getInstance().applyPayload(new SettingsPayload(builder));
        assertEquals(8, AbSettings.getInt(3, key, true, 0));
        assertTrue(MirroredPreferenceStore.INSTANCE.getPrefs().getBoolean("libra_config_center_saved", false));
    }

    @Test
    public void settingsOfAPayloadRecordEachKeysSourceAndVersionId() {
        String key = "player_medialoader_tls_version";
        SettingsPayloadBuilder builder = new SettingsPayloadBuilder();
        // In this payload, type 1 is recorded as the PRECISE_EXP source and vid 77 is stored in
        // the config store under the same key.
        builder.settings = JsonParser.parseString("{\"" + key + "\": {\"type\": 1, \"vid\": 77}}").getAsJsonObject();
        ConfigManager.getInstance().applyPayload(new SettingsPayload(builder));
        assertEquals(SettingValueSource.PRECISE_EXP, SettingsRegistry.instance.settings.get(key));
        assertEquals(77, AppServices.INSTANCE.registry.getConfigStore().getInt(key, 0));

        // a registered key the next payload leaves out loses both
        builder.settings = JsonParser.parseString("{}").getAsJsonObject();
        ConfigManager.getInstance().applyPayload(new SettingsPayload(builder));
        assertEquals(null, SettingsRegistry.instance.settings.get(key));
        assertFalse(AppServices.INSTANCE.registry.getConfigStore().contains(key));
    }
}
