/*
 * Fetches monitor settings over the network and applies them to the owning
 * HybridSettingRequestService. A run creates the service's parser on first use and posts device
 * and app fields from its init config. On errno 200 it parses the reply, saves it to shared
 * preferences and stores it on the parser; on any other reply or on a parse failure it falls back
 * to a cached response. It then sets service.settings, schedules the next update, may take fresh
 * settings from the parser and flush low-priority work, and can report a startup event.
 */
package app.core;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.android.monitorV2.hybridSetting.entity.HybridSettingInitConfig;
import com.bytedance.android.monitorV2.net.MonitorNetApi;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Setting 请求任务
 */
public final class SettingRequestTask implements Runnable {
    public final HybridSettingRequestService service;
    /**
     * When true, a startup_init event carrying the setting id is reported at the end of run().
     */
    public final boolean reportEvent;

    public SettingRequestTask(HybridSettingRequestService service, boolean reportEvent) {
        this.service = service;
        this.reportEvent = reportEvent;
    }

    @Override
    public final void run() {
        // The parser is created once per service and then reused; if its constructor throws, the
        // error is reported and listener stays null.
        if (service.listener == null) {
            HybridSettingInitConfig config = service.initConfig;
            try {
                service.listener = new HybridSettingParserImpl(config);
            } catch (Throwable e) {
                ErrorReporter.reportWithTag("startup_handle", e);
                Logger8.error("HybridSettingRequestService_init", "setting request use default cause by Throwable");
            }
        }
        SettingRequestService requestService = service.listener;
        // A null parser leaves initConfig null, so reading aid throws; the outer catch then treats
        // the run as failed and schedules the 600 retry.
        HybridSettingInitConfig initConfig = requestService != null ? requestService.initConfig : null;
        HybridSettings parsedSettings = null;
        // 执行 Setting 请求
        try {
            // A missing aid is only logged; the request still goes out without that field.
            if (initConfig.aid == null) {
                Logger8.error("ISettingRequestService", "monitor setting aid should not be null");
            }
            // Each optional init field is added only when non-null, so the server sees absent keys
            // rather than JSON nulls.
            JsonObject params = new JsonObject();
            String aid = initConfig.aid;
            if (aid != null) {
                params.addProperty("aid", aid);
            }
            String os = initConfig.os;
            if (os != null) {
                params.addProperty("os", os);
            }
            String osVersion = initConfig.osVersion;
            if (osVersion != null) {
                params.addProperty("os_version", osVersion);
            }
            String installId = initConfig.installId;
            if (installId != null) {
                params.addProperty("install_id", installId);
            }
            String deviceId = initConfig.deviceId;
            if (deviceId != null) {
                params.addProperty("device_id", deviceId);
            }
            String channel = initConfig.channel;
            if (channel != null) {
                params.addProperty("channel", channel);
            }
            String versionCode = initConfig.versionCode;
            if (versionCode != null) {
                params.addProperty("version_code", versionCode);
            }
            String updateVersionCode = initConfig.updateVersionCode;
            if (updateVersionCode != null) {
                params.addProperty("update_version_code", updateVersionCode);
            }
            String region = initConfig.region;
            if (region != null) {
                params.addProperty("region", region);
            }
            String language = initConfig.language;
            if (language != null) {
                params.addProperty("language", language);
            }
            params.addProperty("device_model", Build.MODEL);
            params.addProperty("sdk_version", "1.0-sample-monorepo");
            params.addProperty("device_brand", Build.BRAND);
            String host = initConfig.host;
            Object created;
            // Client creation is serialized on the factory class, so concurrent runs cannot build
            // it at the same time.
            synchronized (RetrofitFactory.class) {
                created = RetrofitFactory.createService(RetrofitFactory.createRetrofit(host), MonitorNetApi.class);
            }
            MonitorNetApi api = (MonitorNetApi) created;
            ArrayList<RequestHeader> headers = new ArrayList<>();
            NetCall<String> call = null;
            Throwable requestError = null;
            try {
                call = api.doPost(headers, params);
                // execute() blocks this thread until the response arrives.
                String response = (String) call.execute().body;
                try {
                    // A reply that is not JSON, including a null body, throws into the catch below
                    // and takes the same cache fallback as an errno other than 200.
                    if (new JSONObject(response).optInt("errno", 0) == 200) {
                        Logger8.info("ISettingRequestService", "monitor setting request: succeeded");
                        // 解析设置
                        parsedSettings = SettingsJsonParser.parse(response);
                        SharedPreferences preferences = SettingsStorage.getPreferences();
                        if (preferences != null) {
                            SharedPreferences.Editor editor = preferences.edit();
                            if (editor != null) {
                                // The raw reply is persisted, not the parsed settings.
                                SharedPreferences.Editor editor1 = editor.putString("monitor_setting_response", response);
                                if (editor1 != null) {
                                    editor1.apply();
                                }
                            }
                        }
                        String currentDeviceId = initConfig.deviceId;
                        // The fetch time is stored in whole seconds and only for a real device id;
                        // an empty id or "0" skips it. For example, 12,345,678 ms is stored as
                        // 12,345.
                        if (!TextUtils.isEmpty(currentDeviceId) && !"0".equals(currentDeviceId)) {
                            long fetchTime = requestService.lastFetchTime = System.currentTimeMillis() / 1000L;
                            SharedPreferences preferences1 = SettingsStorage.getPreferences();
                            if (preferences1 != null) {
                                SharedPreferences.Editor editor = preferences1.edit();
                                if (editor != null) {
                                    SharedPreferences.Editor editor1 = editor.putLong("monitor_setting_response_fetch_time", fetchTime);
                                    if (editor1 != null) {
                                        editor1.apply();
                                    }
                                }
                            }
                        }
                        requestService.rawResponse = response;
                        requestService.settings = parsedSettings;
                    } else {
                        Logger8.info("ISettingRequestService", "monitor setting request: failed, checking sp...");
                        String cached = SettingsStorage.getCachedResponse();
                        if (!TextUtil.isNullOrEmpty(cached)) {
                            parsedSettings = SettingsJsonParser.parse(cached);
                            requestService.rawResponse = cached;
                            requestService.settings = parsedSettings;
                        } else {
                            parsedSettings = null;
                        }
                    }
                } catch (Throwable e) {
                    // Failures while parsing or persisting the fresh reply land here; if parsing
                    // the cached copy also throws, that error escapes to the catch below and the
                    // run counts as failed.
                    ErrorReporter.reportWithTag("startup_handle", e);
                    Logger8.info("ISettingRequestService", "monitor setting request: failed, checking sp...");
                    String cached = SettingsStorage.getCachedResponse();
                    if (!TextUtil.isNullOrEmpty(cached)) {
                        parsedSettings = SettingsJsonParser.parse(cached);
                        requestService.rawResponse = cached;
                        requestService.settings = parsedSettings;
                    } else {
                        parsedSettings = null;
                    }
                }
            } catch (Throwable e) {
                requestError = e;
            }
            // The call is cancelled after handling in both outcomes; on failure it is null when
            // doPost itself threw, which is why it is checked.
            if (requestError == null) {
                call.cancel();
            } else {
                parsedSettings = null;
                try {
                    ErrorReporter.report(requestError);
                } finally {
                    if (call != null) {
                        call.cancel();
                    }
                }
            }
        } catch (Throwable e) {
            // Catches failures before the request, such as a null init config or an error while
            // creating the client.
            parsedSettings = null;
            ErrorReporter.report(e);
        }
        // 更新配置
        if (parsedSettings != null) {
            service.settings = parsedSettings;
            Logger8.info("SettingsParseManager", "highPriorityTaskDone");
            Logger8.warn("HybridSettingRequestService_update", "monitor setting update succeeded");
            // The next update uses the interval from the new settings; the failure branch below
            // uses 600.
            service.scheduleUpdate(service.settings.updateInterval);
        } else {
            Logger8.error("HybridSettingRequestService_update", "monitor setting update failed");
            service.scheduleUpdate(600);
        }
        // 刷新低优理任务
        if (!service.requesting) {
            // When the service is not marked as requesting, a non-null result from the parser's
            // parseSettings() replaces service.settings, and the cache is then flushed.
            HybridSettings parsed = service.listener != null ? service.listener.parseSettings() : null;
            if (parsed != null) {
                service.settings = parsed;
            }
            LowPriorityTasks.flush();
        }
        // 设置初始化事件上报
        if (reportEvent) {
            // settingId is sent as a string under setting_id; this reads service.settings, which
            // must be non-null at this point.
            HashMap<String, Object> base = new HashMap<>();
            base.put("setting_id", String.valueOf(service.settings.settingId));
            EventReporter.report(null, "startup_init", base, null);
        }
    }
}
