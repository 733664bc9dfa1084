/*
 * Startup task that sends the common A/B test config request and passes the response to
 * AbTestResponseCallback on a background executor. run notifies the host service and skips the
 * fetch when offline. Then, under a class-wide lock, it chooses a full or a diff request, gathers
 * ids, feature flags, CPU model and device info, and fires the request. Each instance owns its own
 * AbTestSyncManager, which the callback also receives.
 */
package com.ss.android.ugc.aweme.legoImpl.task.ab;

import X.AbModeFlag;
import X.InitGuard;
import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import app.core.AbSyncNotifier;
import app.core.AbTestDeviceInfo;
import app.core.AbTestResponseCallback;
import app.core.AbTestSyncManager;
import app.core.ApiBaseUrl;
import app.core.AppContextManager;
import app.core.FeatureFlagBits;
import app.core.FeatureFlagHolder;
import app.core.LazyPrefsHolder;
import app.core.LibraCachePrefs;
import app.core.NetworkStateUtils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.common.applog.AppLog;
import com.ss.android.service.IAbTaskHostService;
import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.requestcombine.api.CommonSettingCombineApi;

import bolts.Task;
import kotlin.jvm.internal.Ref;

public final class FetchABTestCommonRequest implements LegoTask {
    public final AbTestSyncManager requestHelper = new AbTestSyncManager();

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
        AbTestSyncManager helper = requestHelper;
        IAbTaskHostService service = AbTestSyncManager.getTaskHostService();
        if (service != null) {
            service.beforeFetchAbTestCommonRequest();
        }
        try {
            // Any exception from the connectivity check ends the run the same way being offline
            // does, so no request is made.
            if (!NetworkStateUtils.isConnected(context) || context == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        // The class lock means concurrent runs build and send requests one at a time. The response
        // itself is handled later, outside the lock.
        synchronized (FetchABTestCommonRequest.class) {
            // A second lookup lets a service registered after the first call still be used. If it
            // stays null, no request is sent.
            if (service == null) {
                service = AbTestSyncManager.getTaskHostService();
            }
            // This only matters for diff requests, where it forces the cache state to 0.
            boolean downgradeToFull = service != null && service.shouldDowngradeCommonRequestToFullMode();
            boolean useDiff;
            String baseUrl;
            if (service != null && service.shouldUseDiffEndpointForCommonRequest()) {
                useDiff = true;
                baseUrl = "https://" + AppContextManager.extraInfo.first;
            } else {
                useDiff = false;
                // The A/B config host is the app's API host (the setting minilite.api.base_url).
                baseUrl = ApiBaseUrl.BASE_URL;
            }
            // A missing service or a null API object ends the run silently.
            if (service != null) {
                CommonSettingCombineApi api = service.createCommonSettingCombineApi(baseUrl);
                if (api != null) {
                    String appId = String.valueOf(AppContextManager.appId);
                    String serverDeviceId = AppLog.getServerDeviceId();
                    // The 8 bit is ORed into the shared FeatureFlagBits.bits and never cleared here, so
                    // once set it stays set for later runs.
                    if ((Boolean) FeatureFlagHolder.holder.getValue()) {
                        FeatureFlagBits.bits |= 8L;
                    }
                    // Flags are read after the OR above, so the request carries bit 8 whenever the
                    // holder is true now or was true on any earlier run.
                    long flags = FeatureFlagBits.bits;
                    Application application = AppContextManager.application;
                    String cpuModel = service.resolveCommonRequestCpuModel();
                    AbSyncNotifier.ensureInitialized();
                    // 1 when a cached config can be reused for a diff request, else 0
                    Ref.IntRef cacheState = new Ref.IntRef();
                    Task<JsonObject> task;
                    if (useDiff) {
                        // A cache version of 0, the default when none is stored, means there is no
                        // usable cache.
                        long cacheVersion = LibraCachePrefs.getPrefs().getLong("KEY_CACHE_VERSION", 0L);
                        int hasCache;
                        if (downgradeToFull) {
                            hasCache = 0;
                        } else {
                            // Example: version 7 with a stored current config gives 1. Version 0,
                            // or no stored config, gives 0.
                            hasCache = cacheVersion != 0L && LibraCachePrefs.getPrefs().getBoolean("KEY_HAS_CURRENT_LIBRA_CONFIG", false) ? 1 : 0;
                            // A recorded login or logout overrides the check above and forces 0.
                            if (LibraCachePrefs.getPrefs().getBoolean("KEY_HAS_LOGIN_OR_LOGOUT", false)) {
                                hasCache = 0;
                            }
                        }
                        cacheState.element = hasCache;
                        int hashGroupAmount = LibraCachePrefs.getPrefs().getInt("KEY_HASH_GROUP_AMOUNT", 0);
                        long versionCode = AppContextManager.versionInfo.versionCode;
                        String metaVersion = ((SharedPreferences) LazyPrefsHolder.prefs.getValue()).getString("ab_common_meta_version", "");
                        // The diff call sends the same arguments as the full call, plus the cache
                        // state, cache version and hash group amount. A null meta version is sent
                        // as an empty string.
                        task = api.queryABTestCommonDiff(appId, serverDeviceId, versionCode, 1, cpuModel, 0, metaVersion != null ? metaVersion : "",
                                AbTestDeviceInfo.getDeviceInfo(application), flags, cacheState.element, cacheVersion, hashGroupAmount);
                    } else {
                        long versionCode = AppContextManager.versionInfo.versionCode;
                        String metaVersion = ((SharedPreferences) LazyPrefsHolder.prefs.getValue()).getString("ab_common_meta_version", "");
                        task = api.queryABTestCommon(appId, serverDeviceId, versionCode, 1, cpuModel, 0, metaVersion != null ? metaVersion : "",
                                AbTestDeviceInfo.getDeviceInfo(application), flags);
                    }
                    // run returns before the response arrives. The callback gets useDiff and the
                    // shared cacheState holder so it can tell which kind of request it is
                    // answering.
                    task.continueWith(new AbTestResponseCallback<>(helper, service, context, useDiff, cacheState), Task.BACKGROUND_EXECUTOR, null);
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
        // A nonzero mode schedules the fetch as a BACKGROUND task, while mode 0 keeps it at boot
        // finish.
        if (((Number) AbModeFlag.mode.getValue()).intValue() != 0) {
            return TaskType.BACKGROUND;
        }
        return TaskType.BOOT_FINISH;
    }
}
