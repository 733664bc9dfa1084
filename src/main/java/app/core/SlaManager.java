/*
 * Process-wide store of SLA sampling settings keyed by app id, plus the latest statuses and sample
 * ratio. applySettingResult first records a status for the TNC or the callback path. It then
 * stores the incoming setting unless the stored one has a higher source priority or equal content.
 * For non-TNC results with storeConfig on, it also writes the JSON configs, fetch time and app id
 * to the Keva repo from PreSamplingConfigHolder. getInstance and getConfigHolder lazily create
 * their single instances with double-checked locking.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.keva.Keva;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class SlaManager {

    public final ConcurrentHashMap<SettingKey, SlaSetting> settingsByKey = new ConcurrentHashMap<>();
    public volatile PreSamplingConfigHolder configHolder;
    /**
     * These stay NO_CALLBACK and TNC_DISABLED until a result arrives on that path; a successful
     * result sets them to NONE.
     */
    public volatile CallbackStatus callbackStatus = CallbackStatus.NO_CALLBACK;
    public volatile CallbackStatus tncStatus = CallbackStatus.TNC_DISABLED;
    public volatile long lastConfigTime = -1L;
    public volatile long lastSlaTime = -1L;
    /**
     * lastSampleRatio and lastHitStatus stay -1 until a setting with non-null settings replaces
     * the stored one; lastHitStatus then becomes 1 or 0 from enableSla.
     */
    public volatile double lastSampleRatio = -1.0;
    public volatile int lastHitStatus = -1;
    /**
     * All switches are off by default, so nothing is written to Keva until the switches are
     * replaced.
     */
    public volatile SamplingSwitches switches = new SamplingSwitches(false, false, false);
    public static volatile SlaManager instance = null;

    @NonNull
    public static SlaManager getInstance() {
        if (instance == null) {
            synchronized (SlaManager.class) {
                if (instance == null) {
                    instance = new SlaManager();
                }
            }
        }
        return instance;
    }

    @Nullable
    public final SlaSetting getSettingByAppId(int appId) {
        SlaSetting cached;
        // A fresh key works for lookup because SettingKey compares by value.
        SettingKey cacheKey = new SettingKey(appId);
        cached = settingsByKey.get(cacheKey);
        return cached;
    }

    @NonNull
    public final PreSamplingConfigHolder getConfigHolder() {
        if (configHolder != null) {
            return configHolder;
        }
        synchronized (this) {
            // The second check under the lock ensures only one holder is created.
            return configHolder == null ? (configHolder = new PreSamplingConfigHolder(this)) : configHolder;
        }
    }

    public final boolean applySettingResult(SettingResult result, boolean isTnc) {
        boolean updated = false;
        // With no setting, the failure reason is recorded and nothing is stored.
        if (result.setting == null) {
            updateCallbackStatus(result.callbackStatus, isTnc);
            return false;
        }
        // A setting arrived, so the status for this path is cleared to NONE.
        updateCallbackStatus(CallbackStatus.NONE, isTnc);
        SlaSetting newSetting = result.setting;
        // The key is built once and kept on the setting for later calls.
        if (newSetting.cacheKey == null) {
            newSetting.cacheKey = new SettingKey(newSetting.appId);
        }
        SettingKey key = newSetting.cacheKey;
        // The lock makes get, compare and put one step, so two results cannot interleave between
        // the lookup and the write.
        synchronized (settingsByKey) {
            SlaSetting current = settingsByKey.get(key);
            boolean replace;
            if (current == null) {
                replace = true;
            } else {
                int currentPriority = current.source.priority;
                if (newSetting.source.priority < currentPriority) {
                    // a setting from a lower-priority source never replaces the stored one
                    replace = false;
                } else if (current.equals(newSetting)) {
                    // Equal content (equals ignores source) only relabels the stored setting and
                    // reports no update; for example, a callback setting that matches cached data
                    // turns SLA_CACHE into SLA_CALLBACK.
                    current.source = newSetting.source;
                    replace = false;
                } else {
                    // Equal or higher priority with different content replaces the stored setting,
                    // for example a new cache setting over an older cache one.
                    replace = true;
                }
            }
            if (replace) {
                settingsByKey.put(key, newSetting);
                updated = true;
                SlaSettings settings = newSetting.settings;
                if (settings != null) {
                    lastSampleRatio = settings.sampleRatio;
                    lastHitStatus = newSetting.settings.enableSla ? 1 : 0;
                }
            }
        }
        // TNC results, and any result while storeConfig is off, skip persistence entirely.
        if (!isTnc && switches.storeConfig) {
            PreSamplingConfigHolder holder = getConfigHolder();
            JSONObject networkConfig = result.networkConfig;
            JSONObject eventConfig = result.eventConfig;
            int appId = newSetting.appId;
            try {
                AbstractRepoHolder repo = holder.getSamplingConfig();
                if (repo != null) {
                    // Configs are written or erased only when the map changed; a null config
                    // erases its key so the cache matches the stored setting.
                    if (updated) {
                        if (networkConfig != null) {
                            String value = networkConfig.toString();
                            // The holder only ever returns its KevaRepo field, so this cast holds.
                            Keva keva = ((KevaRepo) repo).keva;
                            if (keva != null) {
                                keva.storeString("cache_sla_pre_sampling_network_config", value);
                            }
                        } else {
                            Keva keva = ((KevaRepo) repo).keva;
                            if (keva != null) {
                                keva.erase("cache_sla_pre_sampling_network_config");
                            }
                        }
                        if (eventConfig != null) {
                            String value = eventConfig.toString();
                            Keva keva = ((KevaRepo) repo).keva;
                            if (keva != null) {
                                keva.storeString("cache_sla_pre_sampling_event_config", value);
                            }
                        } else {
                            Keva keva = ((KevaRepo) repo).keva;
                            if (keva != null) {
                                keva.erase("cache_sla_pre_sampling_event_config");
                            }
                        }
                    }
                    // Fetch time in seconds and the app id are refreshed on every stored non-TNC
                    // result, even when nothing was replaced; for example, 5500 ms stores 5.
                    long fetchTimeSeconds = System.currentTimeMillis() / 1000L;
                    Keva keva = ((KevaRepo) repo).keva;
                    if (keva != null) {
                        keva.storeLong("cache_sla_config_fetch_time", fetchTimeSeconds);
                    }
                    Keva appIdKeva = ((KevaRepo) repo).keva;
                    if (appIdKeva != null) {
                        appIdKeva.storeInt("sla_sampling_app_id", appId);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        // True only when settingsByKey changed.
        return updated;
    }

    public final void updateCallbackStatus(@Nullable CallbackStatus status, boolean isTnc) {
        // A null status leaves both fields unchanged.
        if (status == null) {
            return;
        }
        // TNC and callback outcomes are tracked in separate fields.
        if (isTnc) {
            tncStatus = status;
        } else {
            callbackStatus = status;
        }
    }

}
