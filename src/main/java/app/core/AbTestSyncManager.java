/*
 * Requests the common A/B-test settings through an API object the host service creates, and
 * applies a received experiment config to the app's setting stores. requestAbTestIfAllowed is the
 * entry point: it lets the host service prepare, returns when the network is down, and calls
 * requestCommonSettings, optionally under a caller lock. That method picks a full or diff query,
 * sends version, device, meta-version and flag data, and hands the Task result to
 * AbTestResponseCallback on a background executor. saveAbTestConfig flattens a config object into
 * a key-to-value map and runs it through typed readers for fixed, registry and plugin keys. It
 * then persists the unregistered remainder and markers and notifies the host.
 */
package app.core;

import X.ServiceRegistry;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.bytedance.ies.abmock.ConfigItem;
import com.bytedance.ies.abmock.SettingsManager;
import com.bytedance.ies.abmock.datacenter.plugin.BaseConfigPlugin;
import com.bytedance.keva.Keva;
import com.bytedance.keva.KevaImpl;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ss.android.common.applog.AppLog;
import com.ss.android.service.IAbTaskHostService;
import com.ss.android.ugc.aweme.requestcombine.api.CommonSettingCombineApi;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import bolts.Task;
import core.ConfigRegistry;
import core.ConfigValueWriter;

import ensure.EnsureHelper;

import handler.AsyncTraceHandler;
import kotlin.jvm.internal.Ref;

/**
 * Holds no instance state; the two request methods are instance methods that pass this on to
 * AbTestResponseCallback, while saveAbTestConfig and getTaskHostService are static.
 */
public final class AbTestSyncManager {
    /**
     * Set to true once, by the first getTaskHostService call that finds no service, and never
     * reset in this class; volatile so the unlocked first check sees a write made under the lock.
     */
    public static volatile boolean triedServiceLookup = false;

    /**
     * libraConfig maps each experiment key to an object whose "val" member holds the value, and
     * metaConfig carries "meta_version". A null service skips triggerZstdDictUpdate and the host
     * callbacks, but every store write still happens. A null libraConfig fails, at the latest, in
     * the flattening loop.
     */
    public static void saveAbTestConfig(JsonObject libraConfig, JsonObject metaConfig, IAbTaskHostService service) {
        // AbSyncNotifier and ConfigPreparer receive the raw nested config before any value is
        // flattened. The ready flag is set here, before any reader runs; setReadyState further
        // down is a separate call, made after the notifier is posted and the cache is first
        // cleared.
        AbSyncNotifier.notifyListeners(libraConfig, null);
        ConfigPreparer.populateAbConfigs(libraConfig);
        ReadyFlagSetter.setReadyFlag(Boolean.TRUE);

        // Flattens the config: {"use_forest":{"val":true},"x":5} yields {"use_forest":true},
        // because "x" is not an object. An object without "val" still adds its key, since Gson's
        // add stores a null value as JsonNull.
        JsonObject featureFlagDefaults = new JsonObject();
        // Walks the members of the config object in insertion order; a change to the config
        // during the walk throws instead of skipping or repeating members.
        for (Map.Entry<String, JsonElement> member : libraConfig.entrySet()) {
            String key = member.getKey();
            JsonElement value = libraConfig.get(key);
            if (value != null && value instanceof JsonObject) {
                featureFlagDefaults.add(key, ((JsonObject) value).get("val"));
            }
        }

        // Taken here and handed to ListenerNotifier, which is posted to the main thread further
        // down.
        SettingsManager settingsManager = SettingsManager.getInstance();
        // The flat map reaches both FeatureFlagDefaults calls and
        // config.ConfigValueWriter.registerExperimentKeys before any per-key read.
        // config.ConfigValueWriter is a different class from the imported core.ConfigValueWriter
        // that the readers below belong to.
        FeatureFlagDefaults.registerDefaults(featureFlagDefaults);
        config.ConfigValueWriter.registerExperimentKeys(featureFlagDefaults);
        FeatureFlagDefaults.putFlagDefaults(featureFlagDefaults);

        // Fixed keys, each read with the typed reader named in its call. Every call is
        // unconditional, so a key absent from the map is still passed to its reader. These reads
        // run before the registry loop, so a listed key that is also in ConfigRegistry.configs and
        // not a legacy item is read a second time there.
        ConfigValueWriter.readInt("unlogin_interval_download_count", featureFlagDefaults);
        ConfigValueWriter.readBoolean("unlogin_like_experiment", featureFlagDefaults);
        ConfigValueWriter.readInt("unlogin_max_digg_count", featureFlagDefaults);
        ConfigValueWriter.readLong("unlogin_max_digg_days", featureFlagDefaults);
        ConfigValueWriter.readInt("unlogin_max_download_count", featureFlagDefaults);
        ConfigValueWriter.readInt("unlogin_max_download_per_day", featureFlagDefaults);
        ConfigValueWriter.readString("unlogin_max_download_storage_key", featureFlagDefaults);
        ConfigValueWriter.readBoolean("unlogin_other_opt_reverse_exp", featureFlagDefaults);
        ConfigValueWriter.readJson("unlogin_other_profile_prompt", featureFlagDefaults);
        ConfigValueWriter.readBoolean("unlogin_other_profile_prompt_data_ready_fallback", featureFlagDefaults);
        ConfigValueWriter.readJson("unlogin_profile_config_setting", featureFlagDefaults);
        ConfigValueWriter.readInt("unlogin_profile_sync_exp2", featureFlagDefaults);
        ConfigValueWriter.readBoolean("unlogin_profile_sync_old_user", featureFlagDefaults);
        ConfigValueWriter.readBoolean("unlogin_profile_sync_old_user_rollback_switch", featureFlagDefaults);
        ConfigValueWriter.readJson("unlogin_profile_tech_config_setting", featureFlagDefaults);
        ConfigValueWriter.readBoolean("upload_ad_web_preload_info", featureFlagDefaults);
        ConfigValueWriter.readJson("upload_ad_web_preload_info_config", featureFlagDefaults);
        ConfigValueWriter.readString("upload_extra_params", featureFlagDefaults);
        ConfigValueWriter.readInt("upload_get_frame_count_limit", featureFlagDefaults);
        ConfigValueWriter.readInt("upload_increment_retry_count", featureFlagDefaults);
        ConfigValueWriter.readInt("upload_router_test_mode", featureFlagDefaults);
        ConfigValueWriter.readInt("upload_speed_test_enable", featureFlagDefaults);
        ConfigValueWriter.readInt("upload_speed_test_threshold", featureFlagDefaults);
        ConfigValueWriter.readInt("upload_timeout_for_localtest", featureFlagDefaults);
        ConfigValueWriter.readStringArray("upload_video_size_category", featureFlagDefaults);
        ConfigValueWriter.readInt("upload_video_size_index", featureFlagDefaults);
        ConfigValueWriter.readBoolean("ur_logger_optimization", featureFlagDefaults);
        ConfigValueWriter.readInt("us_age_gate_mode_v2", featureFlagDefaults);
        ConfigValueWriter.readInt("use-auto-font-size", featureFlagDefaults);
        ConfigValueWriter.readBoolean("use_age_gate_build_in_template", featureFlagDefaults);
        ConfigValueWriter.readInt("use_bd_digit", featureFlagDefaults);
        ConfigValueWriter.readBoolean("use_blocklist_filter", featureFlagDefaults);
        ConfigValueWriter.readJson("use_custom_gecko_params", featureFlagDefaults);
        ConfigValueWriter.readInt("use_df_exo_exp", featureFlagDefaults);
        ConfigValueWriter.readBoolean("use_fake_message_to_insert_streak_remind_inline", featureFlagDefaults);
        ConfigValueWriter.readBoolean("use_forest", featureFlagDefaults);
        ConfigValueWriter.readInt("use_gdp_frame", featureFlagDefaults);
        ConfigValueWriter.readInt("use_hardcode", featureFlagDefaults);
        ConfigValueWriter.readInt("use_local_maf_in_rec_dialog", featureFlagDefaults);
        ConfigValueWriter.readInt("use_native_share_panel", featureFlagDefaults);
        ConfigValueWriter.readBoolean("use_new_geoblock_module", featureFlagDefaults);
        ConfigValueWriter.readBoolean("use_opt_livesdk_init", featureFlagDefaults);
        ConfigValueWriter.readBoolean("use_pid_store_start_time", featureFlagDefaults);
        ConfigValueWriter.readBoolean("use_spark_context_weak_reference_exp", featureFlagDefaults);
        ConfigValueWriter.readInt("use_synthetic_hardcode", featureFlagDefaults);
        ConfigValueWriter.readInt("use_ttnet", featureFlagDefaults);
        ConfigValueWriter.readBoolean("user_info_init_opt", featureFlagDefaults);
        ConfigValueWriter.readInt("user_login_feed_exp", featureFlagDefaults);
        ConfigValueWriter.readInt("user_login_feed_exp_v3", featureFlagDefaults);
        ConfigValueWriter.readInt("user_rec_impr_opt", featureFlagDefaults);
        ConfigValueWriter.readBoolean("using_data_vessel_in_unified_config_android", featureFlagDefaults);
        ConfigValueWriter.readJson("ut_applog_degrade_setting", featureFlagDefaults);
        ConfigValueWriter.readJson("ut_data_mob_setting", featureFlagDefaults);
        ConfigValueWriter.readInt("vboost_feed_scroll_opt_time_ul", featureFlagDefaults);
        ConfigValueWriter.readString("ve_camera_preview_size", featureFlagDefaults);
        ConfigValueWriter.readInt("ve_no_water_mark_image_quality", featureFlagDefaults);
        ConfigValueWriter.readString("ve_synthesis_settings", featureFlagDefaults);
        ConfigValueWriter.readString("ve_synthesis_settings_test", featureFlagDefaults);
        ConfigValueWriter.readInt("velite_camera_fps_range", featureFlagDefaults);
        ConfigValueWriter.readInt("velite_camera_type", featureFlagDefaults);
        ConfigValueWriter.readString("velite_compile_record_settings", featureFlagDefaults);
        ConfigValueWriter.readString("velite_compile_upload_settings", featureFlagDefaults);
        ConfigValueWriter.readInt("velite_enable_ffmpeg", featureFlagDefaults);
        ConfigValueWriter.readInt("velite_enable_risky_video_detection_mock", featureFlagDefaults);
        ConfigValueWriter.readString("velite_save_local_settings", featureFlagDefaults);
        ConfigValueWriter.readBoolean("velite_sw_audio_reader_enabled", featureFlagDefaults);
        ConfigValueWriter.readInt("video_adapt_comment_panel", featureFlagDefaults);
        ConfigValueWriter.readDouble("video_auto_model_threshold", featureFlagDefaults);
        ConfigValueWriter.readFloat("video_bitrate", featureFlagDefaults);
        ConfigValueWriter.readJson("video_bitrate_category", featureFlagDefaults);
        ConfigValueWriter.readInt("video_bitrate_category_index", featureFlagDefaults);
        ConfigValueWriter.readInt("video_bitrate_strategy", featureFlagDefaults);
        ConfigValueWriter.readBoolean("video_download_feed_banner_opt", featureFlagDefaults);
        ConfigValueWriter.readBoolean("video_download_opt", featureFlagDefaults);
        ConfigValueWriter.readLong("video_download_timeout", featureFlagDefaults);
        ConfigValueWriter.readBoolean("video_feed_banner_opt", featureFlagDefaults);
        ConfigValueWriter.readBoolean("video_seek_bar_event_report_opt", featureFlagDefaults);
        ConfigValueWriter.readString("video_size", featureFlagDefaults);
        ConfigValueWriter.readStringArray("video_size_category", featureFlagDefaults);
        ConfigValueWriter.readJson("video_size_crop_device_strategy", featureFlagDefaults);
        ConfigValueWriter.readJson("video_size_crop_location_strategy", featureFlagDefaults);
        ConfigValueWriter.readFloat("video_size_crop_loss_max", featureFlagDefaults);
        ConfigValueWriter.readInt("video_size_index", featureFlagDefaults);
        ConfigValueWriter.readInt("video_skip_exp", featureFlagDefaults);
        ConfigValueWriter.readInt("video_speed_queue_size", featureFlagDefaults);
        ConfigValueWriter.readBoolean("video_use_built_in_uploader", featureFlagDefaults);
        ConfigValueWriter.readInt("video_view_history", featureFlagDefaults);
        ConfigValueWriter.readJson("video_views_config", featureFlagDefaults);
        ConfigValueWriter.readInt("videocache_p2p_level", featureFlagDefaults);
        ConfigValueWriter.readInt("view_measure_opt", featureFlagDefaults);
        ConfigValueWriter.readBoolean("viewpager_cache_opt", featureFlagDefaults);
        ConfigValueWriter.readBoolean("viewpager_populate_split_opt", featureFlagDefaults);
        ConfigValueWriter.readStringArray("viewpager_single_cache_exp", featureFlagDefaults);
        ConfigValueWriter.readBoolean("visit_basic_block_switcher", featureFlagDefaults);
        ConfigValueWriter.readInt("visual_search_enable_feed_tag", featureFlagDefaults);
        ConfigValueWriter.readBoolean("voice_preload_url_validation", featureFlagDefaults);
        ConfigValueWriter.readInt("vtag_position_invalid_skip_enabled", featureFlagDefaults);
        ConfigValueWriter.readInt("waiting_time_experiment", featureFlagDefaults);
        ConfigValueWriter.readInt("wallpaper_plugin_version_code", featureFlagDefaults);
        ConfigValueWriter.readInt("warm_boot_8vv_cache_count", featureFlagDefaults);
        ConfigValueWriter.readInt("warm_boot_8vv_pull_type_opt", featureFlagDefaults);
        ConfigValueWriter.readInt("warm_boot_8vv_real_time_count", featureFlagDefaults);
        ConfigValueWriter.readInt("warm_boot_8vv_real_time_threshold", featureFlagDefaults);
        ConfigValueWriter.readInt("wave_image_upload_task_opt", featureFlagDefaults);
        ConfigValueWriter.readInt("weak_network_ui_opt", featureFlagDefaults);
        ConfigValueWriter.readJson("web_response_content_type_modefify", featureFlagDefaults);
        ConfigValueWriter.readInt("web_view_add_path_optimize", featureFlagDefaults);
        ConfigValueWriter.readJson("webview_ajax_hook_js_switch", featureFlagDefaults);
        ConfigValueWriter.readJson("webview_fe_gps_control", featureFlagDefaults);
        ConfigValueWriter.readJson("webview_inject_script", featureFlagDefaults);
        ConfigValueWriter.readJson("webview_inline_inject_js", featureFlagDefaults);
        ConfigValueWriter.readJson("webview_js_inject_global_config_exp", featureFlagDefaults);
        ConfigValueWriter.readBoolean("webview_js_inject_report", featureFlagDefaults);
        ConfigValueWriter.readInt("whatsapp_share_optimize", featureFlagDefaults);
        ConfigValueWriter.readStringArray("whitelist_for_auto_aigc_label", featureFlagDefaults);
        ConfigValueWriter.readInt("whole_select_text_function_setting", featureFlagDefaults);
        ConfigValueWriter.readInt("why_this_post_reverse", featureFlagDefaults);
        ConfigValueWriter.readJson("xopen_for_third_method_allowlist", featureFlagDefaults);
        ConfigValueWriter.readJson("xreport_applog_sample", featureFlagDefaults);
        ConfigValueWriter.readString("zero_rating_country_settings", featureFlagDefaults);
        ConfigValueWriter.readInt("zero_rating_pre_perf_v2", featureFlagDefaults);
        ConfigValueWriter.readJson("zero_rating_setting", featureFlagDefaults);
        ConfigValueWriter.readJson("zero_video_view_monitor", featureFlagDefaults);
        ConfigValueWriter.readInt("zstd_enable_for_lite_business_layer", featureFlagDefaults);
        // The fixed list is sorted by key in character order, with the hyphen sorting before the
        // underscore, so a new key belongs at its sorted place.
        ConfigValueWriter.readBoolean("zstd_reversal", featureFlagDefaults);

        // Keys come from the registry, not from the server map, so a registry key the response
        // lacks is still passed to its reader. Keys also listed in
        // ConfigRegistry.legacyConfigItems are skipped.
        Map<String, ConfigItem> registeredConfigs = ConfigRegistry.configs;
        Map<String, ConfigItem> unregisteredConfigs = ConfigRegistry.legacyConfigItems;
        for (Map.Entry<String, ConfigItem> entry : registeredConfigs.entrySet()) {
            String key = entry.getKey();
            if (unregisteredConfigs.containsKey(key)) continue;

            ConfigItem configItem = entry.getValue();
            // Switching on a null type throws NullPointerException. Every type other than the
            // seven named cases goes through readJson.
            switch (configItem.type) {
                case BOOLEAN: {
                    ConfigValueWriter.readBoolean(key, featureFlagDefaults);
                    break;
                }
                case INT: {
                    ConfigValueWriter.readInt(key, featureFlagDefaults);
                    break;
                }
                case LONG: {
                    ConfigValueWriter.readLong(key, featureFlagDefaults);
                    break;
                }
                case DOUBLE: {
                    ConfigValueWriter.readDouble(key, featureFlagDefaults);
                    break;
                }
                case FLOAT: {
                    ConfigValueWriter.readFloat(key, featureFlagDefaults);
                    break;
                }
                case STRING: {
                    ConfigValueWriter.readString(key, featureFlagDefaults);
                    break;
                }
                case STRING_ARRAY: {
                    ConfigValueWriter.readStringArray(key, featureFlagDefaults);
                    break;
                }
                default: {
                    ConfigValueWriter.readJson(key, featureFlagDefaults);
                    break;
                }
            }
        }

        // Each plugin's own config map is read here. An entry whose Boolean is true is skipped,
        // and a null Boolean throws on unboxing.
        ConfigPluginRegistry pluginRegistry = ConfigPluginRegistry.getInstance();
        Map<BaseConfigPlugin, Boolean> pluginStates = pluginRegistry.pluginStates;
        for (Map.Entry<BaseConfigPlugin, Boolean> entry : pluginStates.entrySet()) {
            boolean isDisabled = entry.getValue();
            BaseConfigPlugin plugin = entry.getKey();
            if (isDisabled) continue;

            Map<String, ConfigItem> pluginConfigs = plugin.configMap;
            if (pluginConfigs == null) continue;

            for (Map.Entry<String, ConfigItem> configEntry : pluginConfigs.entrySet()) {
                String key = configEntry.getKey();
                // Keys owned by ConfigRegistry.configs are left to the loop above, so a key that
                // is both registered and legacy is read by neither loop. The same key in two
                // enabled plugins is read once per plugin, each time with that plugin's declared
                // type.
                if (registeredConfigs != null && registeredConfigs.containsKey(key)) continue;

                ConfigItem configItem = configEntry.getValue();
                switch (configItem.type) {
                    case BOOLEAN: {
                        ConfigValueWriter.readBoolean(key, featureFlagDefaults);
                        break;
                    }
                    case INT: {
                        ConfigValueWriter.readInt(key, featureFlagDefaults);
                        break;
                    }
                    case LONG: {
                        ConfigValueWriter.readLong(key, featureFlagDefaults);
                        break;
                    }
                    case DOUBLE: {
                        ConfigValueWriter.readDouble(key, featureFlagDefaults);
                        break;
                    }
                    case FLOAT: {
                        ConfigValueWriter.readFloat(key, featureFlagDefaults);
                        break;
                    }
                    case STRING: {
                        ConfigValueWriter.readString(key, featureFlagDefaults);
                        break;
                    }
                    case STRING_ARRAY: {
                        ConfigValueWriter.readStringArray(key, featureFlagDefaults);
                        break;
                    }
                    default: {
                        ConfigValueWriter.readJson(key, featureFlagDefaults);
                        break;
                    }
                }
            }
        }

        // Removes every registered key from a copy of the collected defaults.
        JsonObject unregisteredConfig = featureFlagDefaults.deepCopy();
        // The iterator's own removal keeps the walk going.
        for (Iterator<Map.Entry<String, JsonElement>> entries = unregisteredConfig.entrySet().iterator(); entries.hasNext(); ) {
            // Example: collected {"a":1,"b":2} with only "a" registered leaves {"b":2}. Working on
            // the deep copy keeps featureFlagDefaults whole for onAbTestCommonRequestSuccess at
            // the end.
            Object key = entries.next().getKey();
            if (registeredConfigs != null && registeredConfigs.containsKey(key)) {
                entries.remove();
            }
        }

        // The write is made while holding the store's monitor. Any Exception from it is only
        // printed, so the steps below still run.
        LibraConfigStore configStore = LibraConfigStore.instance;
        synchronized (configStore) {
            try {
                configStore.prefs.putString("key_unregistered_config", unregisteredConfig.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Marks that a config was saved. Any Throwable, errors included, goes to EnsureHelper and
        // the method continues.
        try {
            PrimaryPreferenceStore.INSTANCE.getPrefs().putBoolean("config_center_saved", true);
        } catch (Throwable t) {
            EnsureHelper.reportThrowable(t);
        }

        ((ConcurrentHashMap) ConfigCache.getInstance().cache).clear();
        // The cache clear just above assumes the cache is a ConcurrentHashMap and makes later
        // lookups miss old entries. ListenerNotifier is posted through a handler bound to the main
        // looper, so it runs after the current main-thread message finishes, even when this method
        // runs on the main thread.
        Looper mainLooper = Looper.getMainLooper();
        AsyncTraceHandler handler = new AsyncTraceHandler(mainLooper);
        handler.post(new ListenerNotifier(settingsManager));

        ReadyFlagSetter.setReadyState(Boolean.TRUE);
        // Without a host service the trigger is skipped. The cache is then cleared a second time,
        // which drops anything cached after the first clear, such as during this trigger or by the
        // posted notifier if it has already run.
        if (service != null) {
            service.triggerZstdDictUpdate();
        }

        ((ConcurrentHashMap) ConfigCache.getInstance().cache).clear();

        // A missing or JSON-null meta_version is stored as "". A non-string value such as an
        // object throws from getAsString; that, like a null metaConfig, lands in the catch, and
        // nothing is stored for this run. requestCommonSettings sends the stored value with the
        // next query, and apply writes it asynchronously.
        try {
            JsonElement metaVersionElement = metaConfig.get("meta_version");
            String metaVersion = metaVersionElement != null && !metaVersionElement.isJsonNull() ? metaVersionElement.getAsString() : "";
            if (metaVersion == null) {
                metaVersion = "";
            }
            ((SharedPreferences) LazyPrefsHolder.prefs.getValue()).edit().putString("ab_common_meta_version", metaVersion).apply();
        } catch (Exception ignored) {}

        // Copies the ul_use_libra_setting switch, true when unset, into the settings_v3_config
        // repo under tt_use_libra_config_and.
        Keva keva = KevaImpl.getRepo("settings_v3_config", 1);
        boolean useLibraConfig = SettingsManager.getInstance().getBoolean("ul_use_libra_setting", true);
        keva.storeBoolean("tt_use_libra_config_and", useLibraConfig);

        // The host receives the full flat map, registered keys included, and a success report.
        // Without a host this step is skipped.
        if (service != null) {
            service.onAbTestCommonRequestSuccess(featureFlagDefaults);
            service.reportAbTestCommonRequestResult(true);
        }
    }

    /**
     * Looks the host service up on every call without caching it, and returns a null result as it
     * is. The first null result flips triedServiceLookup under the class lock; the flag is checked
     * twice, so only the first caller through the lock writes it.
     */
    public static IAbTaskHostService getTaskHostService() {
        IAbTaskHostService service = ServiceRegistry.getService(IAbTaskHostService.class, false);
        if (service == null && !triedServiceLookup) {
            synchronized (AbTestSyncManager.class) {
                if (!triedServiceLookup) {
                    triedServiceLookup = true;
                }
            }
        }
        return service;
    }

    /**
     * Sends one common-settings query and returns without waiting; AbTestResponseCallback handles
     * the response on Task.BACKGROUND_EXECUTOR. Nothing is sent when no host service is found or
     * the host returns no API object.
     */
    public final void requestCommonSettings(Context context, IAbTaskHostService service) {
        Task<JsonObject> taskResult;
        Application application;
        String serverDeviceId;
        String cpuModel;
        String metaVersion;

        // A passed-in service wins; a null one falls back to a registry lookup.
        IAbTaskHostService hostService = service == null ? getTaskHostService() : service;
        boolean downgradeToFullMode = hostService != null && hostService.shouldDowngradeCommonRequestToFullMode();
        boolean useDiffEndpoint;
        String endpoint;
        if (hostService != null && hostService.shouldUseDiffEndpointForCommonRequest()) {
            useDiffEndpoint = true;
            endpoint = "https://" + AppContextManager.extraInfo.first;
        } else {
            useDiffEndpoint = false;
            // The settings gateway is the app's API host (the setting minilite.api.base_url).
            endpoint = ApiBaseUrl.BASE_URL;
        }

        // The endpoint is chosen before this check, but without a host it is never used.
        if (hostService == null) {
            return;
        }
        CommonSettingCombineApi api = hostService.createCommonSettingCombineApi(endpoint);
        if (api == null) {
            return;
        }

        String appVersion = String.valueOf(AppContextManager.minSdkVersion);
        serverDeviceId = AppLog.getServerDeviceId();
        // The value 8 (bit 3) is ORed into the shared FeatureFlagBits.bits and is not cleared
        // here, so once set it stays set for later requests. A null holder value throws on
        // unboxing.
        if (((Boolean) FeatureFlagHolder.holder.getValue())) {
            FeatureFlagBits.bits |= 8L;
        }
        long featureBits = FeatureFlagBits.bits;
        application = AppContextManager.application;
        cpuModel = hostService.resolveCommonRequestCpuModel();
        AbSyncNotifier.ensureInitialized();
        // The same box goes to the response callback, which therefore sees the mode value sent;
        // the full branch leaves it at 0.
        Ref.IntRef intBox = new Ref.IntRef();

        // Mode value: 0 when downgraded, when KEY_CACHE_VERSION is 0, when
        // KEY_HAS_CURRENT_LIBRA_CONFIG is false, or when KEY_HAS_LOGIN_OR_LOGOUT is true;
        // otherwise 1. Example: cache version 42, current config true and login flag false give 1;
        // with the login flag true the value becomes 0.
        if (useDiffEndpoint) {
            long cacheVersion = LibraCachePrefs.getPrefs().getLong("KEY_CACHE_VERSION", 0L);
            if (downgradeToFullMode) {
                intBox.element = 0;
            } else {
                intBox.element = cacheVersion != 0L ? (LibraCachePrefs.getPrefs().getBoolean("KEY_HAS_CURRENT_LIBRA_CONFIG", false) ? 1 : 0) : 0;
                if (LibraCachePrefs.getPrefs().getBoolean("KEY_HAS_LOGIN_OR_LOGOUT", false)) {
                    intBox.element = 0;
                }
            }
            // A missing hash group amount or cache version is sent as 0.
            int hashGroupAmount = LibraCachePrefs.getPrefs().getInt("KEY_HASH_GROUP_AMOUNT", 0);
            long versionInfo = AppContextManager.versionInfo.versionCode;
            // Reads the meta version that saveAbTestConfig stored; a missing entry is sent as "".
            metaVersion = ((SharedPreferences) LazyPrefsHolder.prefs.getValue()).getString("ab_common_meta_version", "");
            // Same leading arguments as the full query, followed by the mode value, the cache
            // version and the hash group amount.
            taskResult = api.queryABTestCommonDiff(appVersion, serverDeviceId, versionInfo, 1,
                    cpuModel, 0,
                    metaVersion != null ? metaVersion : "",
                    AbTestDeviceInfo.getDeviceInfo(application), featureBits, intBox.element, cacheVersion, hashGroupAmount);
        } else {
            long versionInfo = AppContextManager.versionInfo.versionCode;
            metaVersion = ((SharedPreferences) LazyPrefsHolder.prefs.getValue()).getString("ab_common_meta_version", "");
            taskResult = api.queryABTestCommon(appVersion, serverDeviceId, versionInfo, 1,
                    cpuModel, 0,
                    metaVersion != null ? metaVersion : "", AbTestDeviceInfo.getDeviceInfo(application), featureBits);
        }

        // continueWith runs the callback once the task finishes, whether it succeeded, failed or
        // was cancelled; the null argument is the cancellation token.
        taskResult.continueWith(new AbTestResponseCallback<>(this, hostService, context, useDiffEndpoint, intBox), Task.BACKGROUND_EXECUTOR, null);
    }

    /**
     * beforeFetchAbTestCommonRequest runs even when the device is offline and nothing is sent.
     * With a lock, callers that share it build and send their queries one at a time, but responses
     * are handled later on a background executor outside the lock. A null context sends nothing.
     */
    public final void requestAbTestIfAllowed(Context context, Object lock) {
        IAbTaskHostService hostService = getTaskHostService();
        if (hostService != null) {
            hostService.beforeFetchAbTestCommonRequest();
        }

        if (!NetworkStateUtils.isConnected(context)) {
            return;
        }

        if (context != null && lock != null) {
            synchronized (lock) {
                requestCommonSettings(context, hostService);
            }
        } else if (context != null) {
            requestCommonSettings(context, hostService);
        }
    }
}
