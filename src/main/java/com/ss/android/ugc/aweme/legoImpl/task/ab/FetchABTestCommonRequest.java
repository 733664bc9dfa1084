package com.ss.android.ugc.aweme.legoImpl.task.ab;

import X.AbCommonRequestCallback;
import X.AbDeviceInfo;
import X.AbEnableGate;
import X.AbFlagHolder;
import X.AbFlags;
import X.AbMetaPrefs;
import X.AbModeFlag;
import X.AbPrefs;
import X.AbRequestInit;
import X.AppContextHolder;
import X.FetchABRequestHelper;
import X.InitGuard;
import X.IntRef;
import X.LegoTask;
import X.RequestTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.common.applog.AppLog;
import com.ss.android.service.IAbTaskHostService;
import com.ss.android.ugc.aweme.requestcombine.api.CommonSettingCombineApi;

/**
 * Startup task that sends the common AB config request and hands the result to
 * AbCommonRequestCallback. The request is either a diff request to the endpoint host or a full
 * request. There is no shared instance; each instance owns its helper.
 */
public final class FetchABTestCommonRequest implements LegoTask {
    public final FetchABRequestHelper requestHelper = new FetchABRequestHelper();

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "FetchABTestCommonRequest";
    }

    @Override
    public final int priority() {
        return 4;
    }

    @Override
    public final void run(Context context) {
        InitGuard.ensureInit();
        FetchABRequestHelper helper = requestHelper;
        // The host service is notified before the enable gate is checked. It therefore hears about
        // every run, even runs that stop early.
        IAbTaskHostService service = FetchABRequestHelper.getHostService();
        if (service != null) {
            service.beforeFetchAbTestCommonRequest();
        }
        try {
            // A disabled gate, a null context or an exception from the gate all end the run
            // silently.
            if (!AbEnableGate.INSTANCE.isEnabled() || context == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        // The class lock stops two instances from building requests at once. The service is looked
        // up again in case it was missing at the start.
        synchronized (FetchABTestCommonRequest.class) {
            if (service == null) {
                service = FetchABRequestHelper.getHostService();
            }
            boolean downgradeToFull = service != null && service.shouldDowngradeCommonRequestToFullMode();
            boolean useDiff;
            String baseUrl;
            // Diff mode is used only when a service asks for it. Without a service, no request is
            // sent at all.
            if (service != null && service.shouldUseDiffEndpointForCommonRequest()) {
                useDiff = true;
                baseUrl = "https://" + AppContextHolder.endpoint.host;
            } else {
                useDiff = false;
                baseUrl = "https://ab-config.example";
            }
            if (service != null) {
                CommonSettingCombineApi api = service.createCommonSettingCombineApi(baseUrl);
                if (api != null) {
                    String appId = String.valueOf(AppContextHolder.appId);
                    String serverDeviceId = AppLog.getServerDeviceId();
                    // The 8 bit is ORed into the shared AbFlags.flags and never cleared here, so
                    // once set it stays set for later runs.
                    if ((Boolean) AbFlagHolder.enabled.getValue()) {
                        AbFlags.flags |= 8L;
                    }
                    long flags = AbFlags.flags;
                    Application application = AppContextHolder.application;
                    String cpuModel = service.resolveCommonRequestCpuModel();
                    AbRequestInit.init();
                    // 1 when a cached config can be reused for a diff request, else 0
                    IntRef cacheState = new IntRef();
                    RequestTask task;
                    if (useDiff) {
                        long cacheVersion = AbPrefs.get().getLong("KEY_CACHE_VERSION", 0L);
                        int hasCache;
                        // Example: cache version 5, a stored current config and no login or logout
                        // give 1. Version 0, no stored config, a login or logout, or a downgrade
                        // to full mode each give 0.
                        if (downgradeToFull) {
                            hasCache = 0;
                        } else {
                            hasCache = cacheVersion != 0L && AbPrefs.get().getBoolean("KEY_HAS_CURRENT_LIBRA_CONFIG", false) ? 1 : 0;
                            if (AbPrefs.get().getBoolean("KEY_HAS_LOGIN_OR_LOGOUT", false)) {
                                hasCache = 0;
                            }
                        }
                        cacheState.element = hasCache;
                        int hashGroupAmount = AbPrefs.get().getInt("KEY_HASH_GROUP_AMOUNT", 0);
                        long versionCode = AppContextHolder.versionInfo.versionCode;
                        String metaVersion = ((SharedPreferences) AbMetaPrefs.prefs.getValue()).getString("ab_common_meta_version", "");
                        // A null meta version is sent as "".
                        task = api.queryABTestCommonDiff(appId, serverDeviceId, versionCode, 1, cpuModel, 0, metaVersion != null ? metaVersion : "",
                                AbDeviceInfo.of(application), flags, cacheState.element, cacheVersion, hashGroupAmount);
                    } else {
                        long versionCode = AppContextHolder.versionInfo.versionCode;
                        String metaVersion = ((SharedPreferences) AbMetaPrefs.prefs.getValue()).getString("ab_common_meta_version", "");
                        task = api.queryABTestCommon(appId, serverDeviceId, versionCode, 1, cpuModel, 0, metaVersion != null ? metaVersion : "",
                                AbDeviceInfo.of(application), flags);
                    }
                    // The callback receives the same cacheState object, so it sees the value that
                    // was sent. Full requests leave it untouched.
                    task.continueWith(new AbCommonRequestCallback<>(helper, service, context, useDiff, cacheState), RequestTask.defaultExecutor, null);
                }
            }
        }
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final StartUpType startUpType() {
        return StartUpType.ALL;
    }

    @Override
    public final int targetProcess() {
        return 1;
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override
    public final TaskType type() {
        // Any nonzero mode moves the task to background; zero keeps it at boot finish.
        if (((Number) AbModeFlag.mode.getValue()).intValue() != 0) {
            return TaskType.BACKGROUND;
        }
        return TaskType.BOOT_FINISH;
    }
}
