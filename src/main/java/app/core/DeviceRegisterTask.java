/*
 * Registers the device with a remote endpoint and persists the identifiers it returns. doRegister
 * copies the cached header and adds platform, SDK, migration and package fields. It posts the
 * request, optionally encoded, to the endpoint URL with a req_id query. From a parsed response it
 * writes device_id, install_id and ssid into the header, device store and preferences, then
 * notifies callbacks, listeners and the register state. Success requires both ids to be valid, and
 * only then is register_time stored. The constructor reads that time back through
 * loadRegisterTime, and the retry methods pick delay schedules from the install state or the
 * fast-retry flag.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceRegisterTask extends RegisterTask {

    /**
     * Delay schedules returned by getRetryIntervals: RETRY_DELAYS_1 has 8 steps for install state
     * 2, RETRY_DELAYS_2 has 6 for state 1 and any unknown state, RETRY_DELAYS_3 has 10 for state
     * 0.
     */
    public static final long[] RETRY_DELAYS_1 = {10000, 30000, 60000, 120000, 120000, 120000, 180000, 180000};
    public static final long[] RETRY_DELAYS_2 = {180000, 360000, 540000, 540000, 900000, 1800000};
    public static final long[] RETRY_DELAYS_3 = {100, 15000, 20000, 20000, 60000, 60000, 180000, 180000, 540000, 540000};

    public final DeviceConfigManager deviceStore;
    /**
     * When true, doRegister adds trigger_from=dsign to the request URL.
     */
    public boolean triggerFromDsign = false;
    public final AccountCallback appContext;
    public final EventMarker2 configHolder;
    public final PrefsProvider prefsProvider;
    /**
     * Holds the same reference as deviceStore; the response-handling half of doRegister reads it.
     */
    public final DeviceConfigManager deviceStoreCopy;
    /**
     * Looked up by the app id as a string and may be null, so each use below checks it first.
     */
    public final DeviceInfoProvider idService;
    public final StateListener registerCallback;

    public DeviceRegisterTask(AccountCallback appConfig, DeviceConfigManager deviceStore, PrefsProvider prefsProvider, Boolean triggerFromDsign, EventMarker2 accountHandler, StateListener registerCallback) {
        // loadRegisterTime is static so it can run inside the super() argument, before any field
        // of this task is assigned.
        super((Context)appConfig.context, appConfig, loadRegisterTime(appConfig, deviceStore, prefsProvider));
        this.deviceStore = deviceStore;
        this.appContext = appConfig;
        this.configHolder = accountHandler;
        this.prefsProvider = prefsProvider;
        this.triggerFromDsign = triggerFromDsign;
        this.deviceStoreCopy = deviceStore;
        this.idService = (DeviceInfoProvider) TaggedServiceRegistry.get(DeviceInfoProvider.class, String.valueOf(appConfig.appId));
        this.registerCallback = registerCallback;
    }

    /**
     * Returns 0 when there is no provider or no preferences. A stored time counts only while the
     * cached device id and install id are both valid. For example, a stored 5000 with an invalid
     * install_id is rewritten to 0 and 0 is returned.
     */
    private static long loadRegisterTime(AccountCallback appConfig, DeviceConfigManager deviceStore, PrefsProvider prefsProvider) {
        long registerTime = 0;
        if (prefsProvider != null) {
            SharedPreferences settings = prefsProvider.getPrefs(appConfig);
            if (null != settings) {
                registerTime = settings.getLong("register_time", 0);
                ConfigData headerCache = deviceStore.getDeviceInfo();
                if (!JsonUtil.isValid(headerCache.deviceId) || !JsonUtil.isValid(headerCache.installId)) {
                    if (registerTime != 0) {
                        settings.edit().putLong("register_time", 0).apply();
                        registerTime = 0;
                    }
                }
            }
        }
        return registerTime;
    }

    @Override
    public final void markFirstRegister() {
        RegisterState registerState = RegisterStateManager.getInstance().getState(appContext.appId);
        SharedPreferences prefs = PreferenceProvider.forAccount(appContext.context, appContext);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.getBoolean("is_first_register_for_app", false) && editor != null) {
            editor.putBoolean("is_first_register_for_app", true);
            editor.apply();
            registerState.firstInstall = true;
        }

        RegisterStateManager.getInstance().getState(appContext.appId).report(appContext, "dr_register_result");
    }

    @Override
    public final boolean doRegister() throws JSONException {
        JSONObject cachedHeader = deviceStore.header;
        JSONObject deviceConfig = new JSONObject();
        // Fields are added to a copy, so building the request never alters deviceStore.header.
        JsonUtil.copyInto(deviceConfig, cachedHeader);
        SharedPreferences prefs = null;
        try {
            DeviceEnvironment environment = deviceStore.environment;
            if (prefsProvider.useScene) {
                // Scene 2 is sent only when the provider's useScene flag is set; the same flag
                // selects registerMode 2 below.
                deviceConfig.put("scene", 2);
            }
            deviceConfig.put("device_platform", "android");
            boolean isHarmony = (Boolean) HarmonyOsHolder.value.get();
            try {
                deviceConfig.put("os", isHarmony ? "Harmony" : "Android");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isHarmony) {
                JSONObject harmony = new JSONObject();
                // Any failure reading a property is swallowed, so a partial harmony object is
                // still attached.
                try {
                    harmony.put("os_api", SystemPropertyUtil.get("hw_sc.build.os.apiversion"));
                    harmony.put("os_version", SystemPropertyUtil.get("hw_sc.build.platform.version"));
                    harmony.put("release_type", SystemPropertyUtil.get("hw_sc.build.os.releasetype"));
                } catch (Throwable ignored) {
                }
                try {
                    deviceConfig.put("harmony", harmony);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Fixed SDK identification fields sent with every registration.
            deviceConfig.put("git_hash", "a78e02b");
            deviceConfig.put("sdk_version_code", SdkInfo.versionCode);
            deviceConfig.put("sdk_target_version", 30);
            deviceConfig.put("req_id", RequestIdHolder.value.get());
            deviceConfig.put("sdk_version", "2.5.11-alpha.0");
            deviceConfig.put("guest_mode", environment.appConfig.guestMode ? 1 : 0);
            deviceConfig.put("sdk_flavor", "i18nInner");
            AccountCallback envConfig = environment.appConfig;
            // old_did is sent only when the account is marked migrated, and falls back to an empty
            // string when none is stored.
            if (PreferenceProvider.forAccount(envConfig.context, envConfig).getBoolean("is_migrate", false)) {
                String oldDid = PreferenceProvider.forAccount(envConfig.context, envConfig).getString("old_did", null);
                String migratedDid = TextUtils.isEmpty(oldDid) ? "" : oldDid;
                try {
                    deviceConfig.put("old_did", migratedDid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Context context = envConfig.context;
            // install time and system flag, read through the Helios API hook
            try {
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                HeliosApiHook hook = new HeliosApiHook();
                Object[] args = {packageName, 0};
                ExtraInfo info = new ExtraInfo(false, "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;",
                        "dzBzEgAjS8/YVFkiQFyGYmPHmplJNuk8jDOCG6ekLqiOlbMer2HO9kEpT9YlJA==");
                Result result = hook.preInvoke(10054, "android/content/pm/PackageManager", "getPackageInfo",
                        packageManager, args, "android.content.pm.PackageInfo", info);
                PackageInfo packageInfo;
                if (result.intercept) {
                    hook.postInvoke(null, 10054, "android/content/pm/PackageManager", "getPackageInfo",
                            packageManager, args, info, false);
                    packageInfo = (PackageInfo) result.returnValue;
                } else {
                    packageInfo = packageManager.getPackageInfo(packageName, 0);
                    hook.postInvoke(packageInfo, 10054, "android/content/pm/PackageManager", "getPackageInfo",
                            packageManager, args, info, true);
                }
                if (packageInfo != null) {
                    deviceConfig.put("apk_first_install_time", packageInfo.firstInstallTime);
                    // Bit 1 of ApplicationInfo.flags is FLAG_SYSTEM, sent as 1 or 0.
                    deviceConfig.put("is_system_app", (packageInfo.applicationInfo.flags & 1) == 1 ? 1 : 0);
                }
            } catch (Throwable ignored) {
            }
            TaskRunner immediateTaskRunner = TaggedServiceRegistry.get(TaskRunner.class, String.valueOf(envConfig.appId));
            if (immediateTaskRunner != null) {
                // onFinish runs before the runner's isRunning() is read into the state below.
                immediateTaskRunner.onFinish();
            }

            RegisterState state = RegisterStateManager.getInstance().getState(envConfig.appId);
            RegisterStatus status = RegisterStateManager.getInstance().getStatus(envConfig.appId);
            // Scene wins over guest mode: 2 for scene, 1 for guest, 0 otherwise, written to both
            // the state and the status.
            if (prefsProvider.useScene) {
                // scene reg
                state.registerMode = 2;
                status.syncMode = 2;
            } else if (envConfig.guestMode) {
                state.registerMode = 1;
                status.syncMode = 1;
            } else {
                state.registerMode = 0;
                status.syncMode = 0;
            }
            if (immediateTaskRunner != null) {
                state.lastResult = immediateTaskRunner.isRunning() ? 1 : 0;
                status.syncFlag = immediateTaskRunner.isRunning() ? 1 : 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject request = new JSONObject();
        request.put("header", deviceConfig);
        request.put("magic_tag", "ss_app_log");
        request.put("_gen_time", System.currentTimeMillis());
        JSONObject response = null;
        // The req_id query value is read from the same holder as the header's req_id.
        Uri.Builder paramBuilder = Uri.parse(prefsProvider.endpoint.url).buildUpon();
        String requestId = (String) RequestIdHolder.value.get();
        paramBuilder.appendQueryParameter("req_id", requestId);
        if (this.triggerFromDsign) {
            paramBuilder.appendQueryParameter("trigger_from", "dsign");
        }
        String regUrl = paramBuilder.build().toString();
        // The finally block clears the busy flag and reports the attempt even when the response is
        // null or something throws.
        taskMonitor.busyState.setBusy(true);
        // The header may already carry ids; n=0 is sent only when both device_id and install_id
        // are non-empty. For example, a header with only device_id gives "t=0;n=1".
        boolean hasDeviceId = !TextUtils.isEmpty(deviceConfig.optString("device_id")) && !TextUtils.isEmpty(deviceConfig.optString("install_id"));
        try {
            RegisterState state = RegisterStateManager.getInstance().getState(this.appContext.appId);
            // startTime and endTime are set only while they are still unset, so repeated attempts
            // keep the first timestamps.
            if (!(state == null || state.startTime > 0)) {
                state.startTime = System.currentTimeMillis();
            }

            HttpClient httpClient = this.appContext.httpClient;
            boolean isEncrypted = this.appContext.encrypted;
            ByteTransformer byteTransformer = this.appContext.byteTransformer;
            Map<String, String> headers = new HashMap<>(2);
            if (isEncrypted) {
                headers.put("Content-Type", "application/octet-stream;tt-data=a");
            } else {
                headers.put("Content-Type", "application/json; charset=utf-8");
            }
            try {
                StringBuilder append = new StringBuilder("t=0;n=");
                if(hasDeviceId) {
                    append.append(0);
                } else {
                    append.append(1);
                }
                headers.put("x-tt-request-tag", append.toString());
            } catch (Throwable th) {

            }

            String resp = null;
            try {
                byte[] payload = PayloadEncoder.encode(request.toString(), isEncrypted, byteTransformer);
                // The URL already has a req_id query, so the encryption marker is appended with
                // "&". This happens only when encryption is on and encoding produced a payload.
                resp = httpClient.post(payload != null && isEncrypted ? regUrl + "&tt_data=a" : regUrl, headers, payload);
            } catch (Exception postError) {
                postError.printStackTrace();
            }

            // A body that fails to parse leaves response null, so doRegister returns false without
            // calling registerCallback.
            if (resp != null) {
                try {
                    response = new JSONObject(resp);
                } catch (JSONException parseError) {
                    StringBuilder append = new StringBuilder("Register#doRegister parse json error ");
                    append.append(resp);
                    append.append(", ");
                    parseError.printStackTrace();
                }
            }
            if (state != null && state.endTime <= 0) {
                state.endTime = System.currentTimeMillis();
            }
        } finally {
            taskMonitor.busyState.setBusy(false);
            RegisterStateManager.reportRegister(appContext, deviceConfig, response);
        }
        if (response != null) {
            DeviceConfigManager deviceStore = this.deviceStoreCopy;
            PrefsProvider prefsProvider = this.prefsProvider;
            DeviceInfoProvider idService = this.idService;
            String newDeviceId = response.optString("device_id_str", "");
            String newInstallId = response.optString("install_id_str", "");
            String deviceToken = response.optString("device_token", "");
            String ssid = response.optString("ssid", "");
            String cd = response.optString("cd", "");
            // loaded is true only when the response's new_user is positive.
            deviceStore.loaded = response.optInt("new_user", 0) > 0;
            boolean hasNewDeviceId = JsonUtil.isValid(newDeviceId);
            boolean hasInstallId = JsonUtil.isValid(newInstallId);
            JsonUtil.isValid(cd);
            SharedPreferences.Editor deviceEditor = deviceStore.appConfig.getPreferences().edit();
            prefs = PreferenceProvider.forAccount(deviceStore.context, deviceStore.appConfig);
            SharedPreferences.Editor editor = prefs.edit();
            try {
                boolean hasSsid = JsonUtil.isValid(ssid);
                // dr_install_vc is rewritten only when the header's version_code differs from the
                // stored one.
                long lastVc = prefs.getLong("dr_install_vc", 0);
                long headerVc = deviceStore.header.optLong("version_code", 0);
                if (lastVc != headerVc) {
                    editor.putLong("dr_install_vc", headerVc);
                }
                editor.putString("dr_channel", deviceStore.appConfig.channel);
                editor.putString("dr_aid", String.valueOf(deviceStore.appConfig.appId));
                boolean headerChanged = false;
                boolean idsChanged = false;
                // A response without a valid device id fires the event callback.
                if (!hasNewDeviceId) {
                    JSONObject params = new JSONObject();
                    params.put("response", response);
                    EventCallback3 eventCallback = deviceStore.appConfig.eventCallback;
                    if (eventCallback != null) {
                        eventCallback.onEvent();
                    }
                }
                String oldDeviceId;
                // The previous device id comes from the registered id provider when present,
                // otherwise from the device store.
                DeviceInfoProvider idGen = TaggedServiceRegistry.get(DeviceInfoProvider.class, String.valueOf(deviceStore.appConfig.appId));
                if (idGen != null) {
                    oldDeviceId = idGen.getDeviceId();
                } else {
                    oldDeviceId = deviceStore.deviceStore.get("", "");
                }
                if (hasNewDeviceId) {
                    // The header is replaced by a modified copy under the class lock rather than
                    // edited in place. Anyone holding the old object keeps a consistent header.
                    if (!newDeviceId.equals(deviceStore.header.optString("device_id"))) {
                        headerChanged = true;
                        idsChanged = true;
                        synchronized (DeviceConfigManager.class) {
                            JSONObject oldHeader = deviceStore.header;
                            JSONObject newHeader = new JSONObject();
                            JsonUtil.copyInto(newHeader, oldHeader);
                            newHeader.put("device_id", newDeviceId);
                            deviceStore.header = newHeader;
                        }
                        if (idService != null) {
                            idService.setOpenUdid(newDeviceId);
                        }
                    }
                    // Compared with the previously known id, not the header. The change event
                    // fires only when an old id existed.
                    if (!newDeviceId.equals(oldDeviceId)) {
                        idsChanged = true;
                        if (!TextUtils.isEmpty(oldDeviceId)) {
                            String clientUdid = idService != null ? idService.getCachedId() : null;
                            JSONObject params = new JSONObject();
                            params.put("old_id", oldDeviceId);
                            params.put("new_id", newDeviceId);
                            if (!deviceStore.prefsProvider.useOpenUdid && idService != null) {
                                params.put("openudid", idService.getOpenUdid());
                            }
                            params.put("clientudid", clientUdid);
                            EventCallback3 eventCallback = deviceStore.appConfig.eventCallback;
                            if (eventCallback != null) {
                                eventCallback.onEvent();
                            }
                        }
                    }
                }
                String oldInstallId = deviceStore.header.optString("install_id", "");
                // The install id is written to the device store, and marked as a change, only when
                // putHeader returns true.
                if (hasInstallId && deviceStore.putHeader(newInstallId, "install_id")) {
                    headerChanged = true;
                    idsChanged = true;
                    deviceStore.deviceStore.put("install_id", newInstallId);
                    if (!TextUtils.isEmpty(oldInstallId)) {
                        JSONObject params = new JSONObject();
                        params.put("old_id", oldInstallId);
                        params.put("new_id", newInstallId);
                        EventCallback3 eventCallback = deviceStore.appConfig.eventCallback;
                        if (eventCallback != null) {
                            eventCallback.onEvent();
                        }
                    }
                }
                // Written on every parsed response, including empty strings when the fields are
                // absent.
                deviceEditor.putString("device_id", newDeviceId);
                deviceEditor.putString("install_id", newInstallId);
                String oldSsid = deviceStore.header.optString("ssid", "");
                if (hasSsid && deviceStore.putHeader(ssid, "ssid")) {
                    headerChanged = true;
                    idsChanged = true;
                    deviceStore.deviceStore.put("ssid", ssid);
                }
                AccountCallback accountCallback = deviceStore.appConfig;
                // The configured language or region is preferred over the stored value, and each
                // is saved only when non-empty.
                String language = TextUtils.isEmpty(accountCallback.appLanguage) ? PreferenceProvider.forAccount(accountCallback.context, accountCallback).getString("app_language", null) : accountCallback.appLanguage;
                accountCallback = deviceStore.appConfig;
                String region = TextUtils.isEmpty(accountCallback.appRegion) ? PreferenceProvider.forAccount(accountCallback.context, accountCallback).getString("app_region", null) : accountCallback.appRegion;
                if (!TextUtils.isEmpty(language)) {
                    editor.putString("app_language", language);
                }
                if (!TextUtils.isEmpty(region)) {
                    editor.putString("app_region", region);
                }
                // Both editors are applied before the token listener and change callbacks run.
                editor.apply();
                deviceEditor.apply();
                TaggedServiceRegistry.get(RegisterListener.class, String.valueOf(deviceStore.appConfig.appId)).handleToken(deviceToken, prefsProvider);
                // True only for a non-empty id that differs from the old one. For example, old ""
                // and new "123" gives true, and "123" to "123" gives false.
                boolean fireNewDeviceEvent = !TextUtils.equals(newDeviceId, oldDeviceId) ? !TextUtils.isEmpty(newDeviceId) : false;
                boolean fireNewInstallEvent = !TextUtils.equals(newInstallId, oldInstallId) ? !TextUtils.isEmpty(newInstallId) : false;
                if (headerChanged) {
                    DeviceCallback callback = deviceStore.callback;
                    if (callback != null) {
                        callback.onDeviceEvent(new JsonCopy(deviceStore.header));
                    }
                }
                // Either new id triggers a device-info report and an app-state update.
                if (fireNewDeviceEvent || fireNewInstallEvent) {
                    deviceStore.reportDeviceInfo();
                    AppStateUpdater.update(deviceStore.context, deviceStore.appConfig, null, false);
                }
                IdListener idListener = deviceStore.idConfig;
                if (idListener != null) {
                    idListener.onIdsChanged(oldDeviceId, newDeviceId, oldInstallId, idsChanged, newInstallId, oldSsid, ssid);
                }
                RegisterState registerState = RegisterStateManager.getInstance().getState(deviceStore.appConfig.appId);
                if (registerState != null) {
                    // Marked reported only for a new device id while the header's new_user_mode is
                    // false.
                    registerState.reported = fireNewDeviceEvent ? !deviceStore.header.optBoolean("new_user_mode") : false;
                }
            } catch (JSONException ignored) {
            }

            // Success needs both ids valid. Otherwise hasNewDeviceId is cleared, and false is
            // returned and reported.
            if (hasNewDeviceId && hasInstallId) {
                DeviceCallback callback = deviceStore.callback;
                if (callback != null) {
                    callback.onDeviceEvent(new RegisterSuccessEvent());
                }
            } else {
                hasNewDeviceId = false;
            }
            if (hasNewDeviceId && hasInstallId) {
                long now = System.currentTimeMillis();
                // The stamp is what loadRegisterTime reads back the next time a task is
                // constructed.
                prefs = this.prefsProvider.getPrefs(this.appContext);
                if (null != prefs) {
                    prefs.edit().putLong("register_time", now).apply();
                }
            }
            StateListener resultListener = this.registerCallback;
            if (resultListener != null) {
                // The callback receives the same result that doRegister returns.
                resultListener.onResult(hasNewDeviceId && hasInstallId);
            }
            return hasNewDeviceId && hasInstallId;
        }
        return false;
    }

    @Override
    public final String getTaskTag() {
        return "r";
    }

    @Override
    public final void setRegisterState(int registerState) {
        RegisterState state = RegisterStateManager.getInstance().getState(account.appId);
        if (state != null) {
            state.stateCode = registerState;
        }
    }

    @Override
    public final long getRetryInterval() {
        // Six hours with fast retry, twelve otherwise, in milliseconds; for example 6 * 3600 *
        // 1000 = 21,600,000.
        return ((RegisterConfig)this.configHolder).fastRetry ? 6 * 3600 * 1000 : 12 * 3600 * 1000;
    }

    @Override
    public final long[] getRetryIntervals() {
        int installState = deviceStore.checkInstallState();
        if (installState == 0) {
            return RETRY_DELAYS_3;
        } else if (installState == 1) {
            return RETRY_DELAYS_2;
        } else if (installState == 2) {
            return RETRY_DELAYS_1;
        } else {
            return RETRY_DELAYS_2;
        }
    }

    @Override
    public final void setUpdateRequired(boolean value) {
        RegisterStateManager.getInstance().getState(appContext.appId).updateRequired = value;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess() {
    }
}
