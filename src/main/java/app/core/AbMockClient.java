/*
 * Wraps IAbTaskHostService: the mock data is fetched fresh on each getConfigMock call, applied
 * through ConfigManager when the mock reports itself enabled, and events go to AppLog.
 */
package app.core;

import com.ss.android.common.applog.AppLog;
import com.ss.android.service.IAbTaskHostService;

import org.json.JSONObject;

import java.util.Map;

/**
 * The AB mock config center's client over the host AB service: it tells whether the erase
 * optimisation is on, gives and applies the AB mock settings data and reports the center's events.
 */
public final class AbMockClient {
    public final IAbTaskHostService service;
    /**
     * Volatile, so a change by init or stop on one thread is visible to readers on other threads;
     * stop after init sets it back to false.
     */
    public volatile boolean started;

    public AbMockClient(IAbTaskHostService service) {
        this.service = service;
    }

    /** Called once, by the first ConfigManager.isReady. */
    public final void init() {
        started = true;
    }

    public final void stop() {
        started = false;
    }

    /**
     * Whether the store erase optimisation is on: a key is removed only when it is present.
     */
    public final boolean isReady() {
        return service.isAbMockErasePerformanceOptEnabled();
    }

    public final ConfigMock getConfigMock() {
        return new ConfigMock(service.resolveAbSettingsMockData());
    }

    /**
     * Applies the mock data as a settings payload's overrides: the values are written to the
     * config center store, the cache is cleared and the settings listeners are told.
     */
    public final void applyConfigMock() {
        // Fetches the mock data again instead of reusing an earlier ConfigMock, so each apply sees
        // the host's current data.
        ConfigMock mock = getConfigMock();
        if (mock.enable()) {
            SettingsPayloadBuilder builder = new SettingsPayloadBuilder();
            builder.overrides = mock.data;
            // Only the builder's overrides field is set; when enable is false nothing is written
            // and no listener is told.
            ConfigManager.getInstance().applyPayload(new SettingsPayload(builder));
        }
    }

    public final void report(String event, Map<String, String> params) {
        // Each map entry becomes a string field of the event's JSON parameters.
        AppLog.onEventV3(event, new JSONObject(params));
    }
}
