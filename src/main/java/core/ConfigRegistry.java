/*
 * Builds, once at class initialization, two string-keyed tables of ConfigItem descriptors; each
 * descriptor pairs a type tag and a default value with three boolean arguments for one setting
 * name. The static initializer first runs initConfigs. That method has AbMockConfigRegistry
 * register its entries, copies them into configs, then adds the keys up to
 * player_medialoader_google_dns_host. The initializer then runs the empty initLegacyConfigItems,
 * and finally puts the remaining configs keys and every legacyConfigItems entry. Both tables are
 * public mutable HashMaps shared by all readers, and because HashMap.put replaces an existing
 * mapping, the last put of a repeated key decides its descriptor. Callers need no setup call,
 * since the first access to either field triggers the whole build.
 */
package core;

import app.core.AbMockConfigRegistry;

import com.bytedance.ies.abmock.ConfigItem;

import java.util.HashMap;
import java.util.Map;

import static com.bytedance.ies.abmock.SaveConfigType.ConfigType.BOOLEAN;
import static com.bytedance.ies.abmock.SaveConfigType.ConfigType.DOUBLE;
import static com.bytedance.ies.abmock.SaveConfigType.ConfigType.FLOAT;
import static com.bytedance.ies.abmock.SaveConfigType.ConfigType.INT;
import static com.bytedance.ies.abmock.SaveConfigType.ConfigType.LONG;
import static com.bytedance.ies.abmock.SaveConfigType.ConfigType.OBJECT;
import static com.bytedance.ies.abmock.SaveConfigType.ConfigType.STRING;
import static com.bytedance.ies.abmock.SaveConfigType.ConfigType.STRING_ARRAY;

/**
 * Holds only static state, so an instance would carry nothing; final blocks subclassing. The JVM
 * runs class initialization at most once and holds other threads until it finishes, so a reader on
 * another thread never sees a half-built table through normal first access.
 */
public final class ConfigRegistry {
    /**
     * Main lookup table. final fixes only the reference; the HashMap contents stay changeable by
     * any caller, and get on an absent key returns null rather than a default ConfigItem. Its
     * entries come from three places, in this order: the copy of AbMockConfigRegistry.configs, the
     * puts in initConfigs, then the puts in the static block.
     */
    public static final Map<String, ConfigItem> configs = new HashMap<>();
    /**
     * Separate table that is filled only by the static block, after configs is complete. Many of
     * its keys also sit in configs with the same arguments (for example waiting_time_experiment),
     * but the two maps are independent: a lookup in one never falls back to the other, and editing
     * one entry leaves its twin unchanged.
     */
    public static final Map<String, ConfigItem> legacyConfigItems = new HashMap<>();
    static {
        // Must run before the puts below. putAll inside it copies the registered entries first, so
        // a later put here for the same key replaces the copied descriptor. With the order
        // swapped, the copied values would overwrite the entries written in this block.
        initConfigs();
        // The called method adds nothing. It is placed before the legacy puts, so anything it
        // might add for a key that the static block also puts would be replaced by the static
        // block's value.
        initLegacyConfigItems();
        // First key of this block. It follows the last key put in initConfigs
        // ("player_medialoader_google_dns_host") because "o" sorts after "g". HashMap does not
        // keep insertion order, so this sorted layout affects only reading and merging, never
        // lookup results, except where a key repeats.
        configs.put("player_medialoader_own_dns_host", new ConfigItem(STRING, "203.0.113.10", true, false, false));
        configs.put("player_medialoader_preconnect_num", new ConfigItem(INT, 3, true, false, false));
        configs.put("player_medialoader_tls_version", new ConfigItem(INT, 2, true, false, false));
        configs.put("player_mob_enable_stop_info_exp", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("player_mtk_bytevc1_block_list_remove_6765_exp", new ConfigItem(BOOLEAN, false, true, false, false));
        // INT default 200. With the INT tag the literal is written without a suffix, unlike the
        // LONG entries further down, which need L.
        configs.put("player_net_buffering_threshold_exp", new ConfigItem(INT, 200, true, false, false));
        configs.put("player_network_speed_persist_opt_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        // A negative INT default is allowed. The -1 here and the -2 at player_ttr_load_threshold
        // are stored exactly as written, with no range check in this class.
        configs.put("player_new_list_soft_decode_num", new ConfigItem(INT, -1, true, false, false));
        configs.put("player_option_cache", new ConfigItem(INT, 15, true, false, false));
        configs.put("player_page_change_resume_exp", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("player_plan_choose_exp_20220228", new ConfigItem(INT, 1, true, false, false));
        configs.put("player_play_start_time_storge_opt", new ConfigItem(INT, 0, true, false, false));
        // OBJECT entries in this file carry a null default. Anything that reads this default has
        // to handle null rather than an empty object.
        configs.put("player_preload_light_weight_config_exp", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("player_preload_threshold_exp", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("player_preload_v3", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_prerender_buffer_trigger_enable", new ConfigItem(INT, 1, true, false, false));
        configs.put("player_prerender_buffered_percent", new ConfigItem(INT, 90, true, false, false));
        // 204800 is 200 × 1024. Read as bytes, that is 200 KiB.
        configs.put("player_prerender_check_cache_size", new ConfigItem(INT, 204800, true, false, false));
        configs.put("player_prerender_cover_need", new ConfigItem(INT, 1, true, false, false));
        configs.put("player_prerender_download_done_check_enable", new ConfigItem(INT, 1, true, false, false));
        configs.put("player_prerender_enable", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_prerender_enable_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_prerender_first_frame_check_enable", new ConfigItem(INT, 1, true, false, false));
        configs.put("player_prerender_need_check_cache", new ConfigItem(INT, 1, true, false, false));
        configs.put("player_prerender_need_scroll_check_cache", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_prerender_surface_slow_set_fix", new ConfigItem(BOOLEAN, true, true, false, false));
        // The L suffix makes 1000L a long literal, the width the LONG tag names. A bare 1000 would
        // be an int literal, and if boxed it would become Integer instead of Long.
        configs.put("player_progress_update_interval", new ConfigItem(LONG, 1000L, true, false, false));
        configs.put("player_reset_when_stop", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_reuse_engine", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_schedule_on_render", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_scroll_prerender_enable", new ConfigItem(INT, 1, true, false, false));
        configs.put("player_sdk_loading_opt_foreground", new ConfigItem(INT, 3, true, false, false));
        configs.put("player_show_cover_when_unselected", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_skip_find_stream_info", new ConfigItem(INT, 1, true, false, false));
        configs.put("player_software_decode_block_opt_enable_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_speed_algo_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_sr_ignore_resolution_limit", new ConfigItem(BOOLEAN, false, true, false, false));
        // Height 1280 and width 720 (next line) form a portrait pair: the height limit is larger
        // than the width limit.
        configs.put("player_sr_max_height", new ConfigItem(INT, 1280, true, false, false));
        configs.put("player_sr_max_width", new ConfigItem(INT, 720, true, false, false));
        configs.put("player_start_play_water_block_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("player_start_play_water_block_onleave_enable", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("player_startup_preload_config_exp", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("player_startup_preload_play_order_exp", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("player_super_resolution_algorithm_type", new ConfigItem(INT, 1, true, false, false));
        configs.put("player_tls_earlydata_enable", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_ttr_load_threshold", new ConfigItem(INT, -2, true, false, false));
        configs.put("player_type_v2", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("player_unified_ab_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("player_use_codecpool", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_use_native_render_soft_decode", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_use_video_texture_renderer", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("player_use_video_texture_renderer_reverse", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("player_v3_mtk_bytevc1_reuse_enable", new ConfigItem(INT, 0, true, false, false));
        // Core size 3 sits below max size 5 on the next line. The same 3/5 pair repeats for
        // player_v3_pool_core_size and player_v3_pool_max_size, and this class does not check that
        // core ≤ max.
        configs.put("player_v3_mtk_pool_core_size", new ConfigItem(INT, 3, true, false, false));
        configs.put("player_v3_mtk_pool_max_size", new ConfigItem(INT, 5, true, false, false));
        configs.put("player_v3_mtk_session_pool_size", new ConfigItem(INT, 1, true, false, false));
        configs.put("player_v3_mtk_session_reuse_enable", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_v3_pool_core_size", new ConfigItem(INT, 3, true, false, false));
        configs.put("player_v3_pool_max_size", new ConfigItem(INT, 5, true, false, false));
        configs.put("player_v3_session_pool_size", new ConfigItem(INT, 1, true, false, false));
        configs.put("player_v3_session_reuse_codec_type_enable", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_v3_session_reuse_enable", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_v3_single_reuse_h264_enable", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_v3_up_force_enable", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_v3_up_mtk_enable", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_volume_balance_data", new ConfigItem(OBJECT, null, true, false, false));
        // The f suffix types 0.0f as a float literal, matching the FLOAT tag. Without the suffix,
        // 0.0 would be a double.
        configs.put("player_volume_loud_unity_exp", new ConfigItem(FLOAT, 0.0f, true, false, false));
        configs.put("playtime_ml", new ConfigItem(OBJECT, null, true, false, false));
        // Here the fifth argument is true and the other two flags are true and false. A few
        // entries share this pattern (age-gate, preview-mode and nuj keys among them); this class
        // only stores the flag and gives it no meaning.
        configs.put("pns_agegate_sdk_v2_edit_existing", new ConfigItem(INT, 0, true, false, true));
        configs.put("pns_agegate_sdk_v2_enabled", new ConfigItem(INT, 0, true, false, true));
        // From here the third argument is false on many pns_ keys while neighbouring keys use
        // true. The flag is passed to ConfigItem unchanged, and nothing in this class branches on
        // it.
        configs.put("pns_api_inventory_android", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_boot_config_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_bpea_sandbox_switch", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("pns_data_vessel_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_ext_decision_engine_configuration_android", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_ext_decision_engine_configuration_android_extra", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_ext_decision_engine_switch_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_ext_engine_const_pool_android", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_hybrid_dynamic_dsl_android", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_hybrid_monitor_sample", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_hybrid_performance_sample", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_hybrid_revamp_dynamic", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("pns_isolated_web_pages_domain", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_js_injection_blacklist", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_jsb_block_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_jsb_dfid_fix", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("pns_jsb_iframe_allowlist", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_jsi_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_new_arch_engine_experiment", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("pns_onelink_migrate_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_permission_pop_up_service_settings", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("pns_pii_discover_settings", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("pns_piz_settings", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("pns_pl_net_monitor_settings", new ConfigItem(OBJECT, null, true, false, false));
        // A STRING default may be empty, as here. Code that reads this default gets an empty
        // string, not null, unlike the OBJECT and STRING_ARRAY entries.
        configs.put("pns_pumbaa_bloom_pool_android", new ConfigItem(STRING, "", true, false, false));
        configs.put("pns_pumbaa_decision_custom_sample_rate", new ConfigItem(INT, 0, true, false, false));
        configs.put("pns_raw_webview_shutdown", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_router_schema_modifier", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_sandbox_config", new ConfigItem(INT, 0, true, false, false));
        configs.put("pns_sandbox_protect_enhance", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_sandbox_sampling_rate", new ConfigItem(INT, 0, true, false, false));
        configs.put("pns_slardar_route_opt_enable_boot", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("pns_slardar_route_opt_enable_ttnet", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("pns_spark_third_hook", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_sparkpure_shutdown", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_ui_settings", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("pns_web_url_modifier", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pns_webrouter_offline_hit", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("popup_block_list", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("popup_enhancer_video_counter_android_lite", new ConfigItem(INT, 0, true, false, false));
        configs.put("post_request_monitor", new ConfigItem(FLOAT, 0.0f, false, false, false));
        configs.put("praise_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("pre_download_prop_count", new ConfigItem(INT, 0, true, false, false));
        configs.put("pre_download_trending_prop_timing", new ConfigItem(INT, 0, true, false, false));
        configs.put("pre_sampling_settings_delay_time", new ConfigItem(INT, 0, true, false, false));
        configs.put("preinstall_settings_ul", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("preload_count_mini_lite", new ConfigItem(INT, 5, true, false, false));
        configs.put("preload_jsb_for_build_in_schema", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("preload_search_lynx_exp", new ConfigItem(INT, -1, true, false, false));
        configs.put("preload_size_kb_mini_lite", new ConfigItem(INT, 500, true, false, false));
        configs.put("preload_strategy_with_user_portrait", new ConfigItem(INT, 0, true, false, false));
        configs.put("preload_strategy_with_user_portrait_v1", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("preloader_type", new ConfigItem(INT, 2, true, false, false));
        configs.put("prerender_play_progress_enable_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("prerender_play_progress_list_exp", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("presave_bottom_button_enabled", new ConfigItem(INT, 0, true, false, false));
        configs.put("presave_display_manager_anr_fix", new ConfigItem(INT, 0, true, false, false));
        configs.put("prevent_push_topview", new ConfigItem(BOOLEAN, true, false, false, false));
        // Put again, with identical arguments, into legacyConfigItems
        // (preview_mode_feed_aweme_count and its watched_seconds neighbour). Changing the default
        // in only one place makes the two tables disagree.
        configs.put("preview_mode_feed_aweme_count", new ConfigItem(INT, -1, true, false, true));
        configs.put("preview_mode_feed_watched_seconds", new ConfigItem(INT, -1, true, false, true));
        configs.put("preview_mode_login", new ConfigItem(OBJECT, null, true, false, true));
        // The default is one unbroken literal. Splitting it across lines needs explicit +
        // concatenation, which the compiler folds back into the same compile-time constant.
        configs.put("previewhash_metadata", new ConfigItem(STRING, "/9j/4AAQSkZJRgABAQAAAQABAAD/2wBDABALDA4MChAODQ4SERATGCgaGBYWGDEjJR0oOjM9PDkzODdASFxOQERXRTc4UG1RV19iZ2hnPk1xeXBkeFxlZ2P/2wBDARESEhgVGC8aGi9jQjhCY2NjY2NjY2NjY2NjY2NjY2NjY2NjY2NjY2NjY2NjY2NjY2NjY2NjY2NjY2NjY2NjY2P/wAARCAAAAAADASIAAhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwA=", false, false, false));
        configs.put("prf_keva_port_action_delete", new ConfigItem(INT, 0, true, false, false));
        configs.put("prf_new_push_task_delay_time", new ConfigItem(INT, 5000, true, false, false));
        configs.put("prf_push_inner_permission_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("prf_push_task_delay_exp_new_v2", new ConfigItem(INT, 0, true, false, false));
        configs.put("prf_push_task_delay_exp_v1", new ConfigItem(INT, 1, true, false, false));
        configs.put("prf_thread_count_config_bg", new ConfigItem(INT, 4, true, false, false));
        configs.put("prioritize_login_channels", new ConfigItem(STRING, "", false, false, false));
        configs.put("priority_region", new ConfigItem(STRING, "", false, false, false));
        configs.put("privacy_setting_filter_all_new_version", new ConfigItem(BOOLEAN, false, false, false, false));
        // Repeated with the same arguments in legacyConfigItems, along with the
        // profile_cdn_cache_strategy, profile_fix_experiment and profile_more_user_icon_change
        // entries below.
        configs.put("privacy_setting_review_reminder", new ConfigItem(INT, 0, true, false, false));
        configs.put("privacy_unified_data_refactor", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("pro_referral_disable_follow_tab", new ConfigItem(INT, 0, true, false, false));
        configs.put("pro_referral_disable_mute_auto_play", new ConfigItem(INT, 0, true, false, false));
        configs.put("pro_referral_disable_self_limit_video_time", new ConfigItem(INT, 0, true, false, false));
        configs.put("pro_referral_disable_user_no_response", new ConfigItem(INT, 0, true, false, false));
        configs.put("pro_timer_can_use_photo_mode", new ConfigItem(INT, 0, true, false, false));
        configs.put("profile_ad_client", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("profile_ad_experiment", new ConfigItem(INT, 0, true, false, false));
        configs.put("profile_add_message_button", new ConfigItem(INT, 0, true, false, false));
        configs.put("profile_assets_collection_tab_enable", new ConfigItem(INT, 0, true, false, false));
        configs.put("profile_assets_social_tabs_enable", new ConfigItem(INT, 0, true, false, false));
        // A short STRING default "v0"; lite_network_ui_optimization, lite_skeleton_optimization
        // and tt_lite_repost_guide_exp use the same literal.
        configs.put("profile_cdn_cache_strategy", new ConfigItem(STRING, "v0", true, false, false));
        configs.put("profile_chunk_use_pre_request_id_others", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("profile_chunk_use_pre_request_id_self", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("profile_fix_experiment", new ConfigItem(INT, 0, true, false, false));
        configs.put("profile_more_user_icon_change", new ConfigItem(INT, 0, true, false, false));
        configs.put("profile_new_followers_notice", new ConfigItem(INT, 0, true, false, false));
        configs.put("profile_rec_user_auth", new ConfigItem(INT, 0, true, false, false));
        configs.put("profile_recommend_card_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("profile_thought_relation_visibility_fix", new ConfigItem(INT, 1, true, false, false));
        configs.put("profile_viewers", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("profile_views_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("promote_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("promote_creation_next_lite", new ConfigItem(INT, 0, true, false, false));
        configs.put("promote_entrance_click_url_lite", new ConfigItem(STRING, "", false, false, false));
        configs.put("promote_entrance_schema_lite", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("promote_entrance_schema_pia_lite", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("promote_entrance_use_pia_lite", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("prop_panel_layout_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("prop_save_btn_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("prop_status_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        // The fourth argument is true here, one of the few entries where it is. Others include
        // pumbaa_event_android, several saf_ and single_activity_ keys, and token_guard_config.
        configs.put("psp_async_package", new ConfigItem(OBJECT, null, true, true, false));
        configs.put("psp_cep_host", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("psp_open_strategy_center_data_request", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("publish_auto_retry_after_failure", new ConfigItem(BOOLEAN, false, true, false, false));
        // INT default 60000; the larger timeouts in this block (push_channel_connect_delay_exp at
        // 30000, the 60000 here) stay well inside int range.
        configs.put("publish_connect_timeout", new ConfigItem(INT, 60000, true, false, false));
        // 0L keeps the zero typed as long for the LONG tag. A plain 0 would be an int literal.
        configs.put("publish_debug_delay_ms", new ConfigItem(LONG, 0L, false, false, false));
        configs.put("publish_debug_mock_failed_randomly", new ConfigItem(INT, 0, false, false, false));
        configs.put("publish_debug_mock_save2camera_failed", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("publish_failed_panel_auto_dismiss", new ConfigItem(INT, 0, true, false, false));
        configs.put("publish_failed_panel_expand_click_area", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("publish_increment_retry_count", new ConfigItem(INT, 0, true, false, false));
        configs.put("publish_jump_to_fyp", new ConfigItem(INT, 0, true, false, false));
        configs.put("publish_legacy_log_fix", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("publish_log_max_length", new ConfigItem(INT, 500, false, false, false));
        configs.put("publish_mock_retry_failed_times", new ConfigItem(INT, 1, true, false, false));
        configs.put("publish_need_show_privacy_mock", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("publish_photo_use_wave_task", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("publish_privacy_account_confirm", new ConfigItem(INT, 0, true, false, false));
        configs.put("publish_retry_failed_mock", new ConfigItem(INT, 0, true, false, false));
        // INT 72 is a plain count; this class attaches no unit to it and performs no conversion.
        configs.put("publish_retry_timeout", new ConfigItem(INT, 72, true, false, false));
        configs.put("publish_synthesis_node_log_optimize", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("publish_thread_pool_optimize", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("publish_upload_retry_count", new ConfigItem(INT, 5, true, false, false));
        configs.put("publish_use_simple_login", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("publish_use_wave_task", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("publish_video_synthesis_22_bugfix", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("publish_video_use_wave_task", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("publish_watermark_compile_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("publish_wave_fix_777004", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("publish_wave_fix_777004_V2", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("publish_wave_fix_777004_V3", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("publish_wave_log_optimize", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("publish_wave_photo_bugfix_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("publish_wave_photo_bugfix_opt_v2", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("publish_wave_throw_exception", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("publish_without_write_permission", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("pumbaa_event_android", new ConfigItem(OBJECT, null, true, true, false));
        configs.put("pumbaa_fallback_settings", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("pumbaa_sandbox_settings", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("push_add_action_buttons_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("push_anr_opt_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("push_async_image_load_exp", new ConfigItem(INT, 0, true, false, false));
        // INT 30000. Values like this stay far below Integer.MAX_VALUE (2147483647), so int is
        // wide enough.
        configs.put("push_channel_connect_delay_exp", new ConfigItem(INT, 30000, true, false, false));
        configs.put("push_get_process_anr_exp", new ConfigItem(INT, 1, true, false, false));
        configs.put("push_group_custom_ui_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("push_image_opt_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("push_msg_group_and_limit_config_exp", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("push_notify_status_upload_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("push_permission_dialog_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("push_permission_guide", new ConfigItem(INT, 1, true, false, false));
        // Close period 7, frequency 3, new-user period 7 and period 15 across these four lines are
        // independent defaults; this class does not relate them to each other.
        configs.put("push_permission_guide_close_period", new ConfigItem(INT, 7, true, false, false));
        configs.put("push_permission_guide_frequency", new ConfigItem(INT, 3, true, false, false));
        configs.put("push_permission_guide_new_user_period", new ConfigItem(INT, 7, true, false, false));
        configs.put("push_permission_guide_period", new ConfigItem(INT, 15, true, false, false));
        // 3600L is 60 × 60, written as a long literal for the LONG tag.
        configs.put("push_permission_request_limit_for_high_expect_scene", new ConfigItem(LONG, 3600L, true, false, false));
        configs.put("push_permission_request_type_client_normal_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("push_permission_status_exp", new ConfigItem(INT, 1, true, false, false));
        configs.put("push_process_schedule_group_promotion", new ConfigItem(INT, 0, true, true, false));
        configs.put("push_sdk_overwrite_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("push_status_check", new ConfigItem(INT, 0, true, false, false));
        configs.put("push_status_upload_scheduling", new ConfigItem(INT, 0, true, false, false));
        // 24 on an INT entry whose key says hours. 24 × 3600 = 86400 if converted to seconds.
        configs.put("push_status_upload_scheduling_interval_hour", new ConfigItem(INT, 24, true, false, false));
        configs.put("qr_code_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        // 15552000 is 180 × 86400. In the seconds that the key names, that is 180 days.
        configs.put("qr_code_expired_time_seconds", new ConfigItem(LONG, 15552000L, true, false, false));
        // 7776000 is 90 × 86400, so 90 days in seconds, half the expiry default on the line above.
        configs.put("qr_code_fetch_time_seconds", new ConfigItem(LONG, 7776000L, true, false, false));
        configs.put("rec_big_card_bgm", new ConfigItem(STRING, "", false, false, false));
        configs.put("rec_big_card_bgm_backup", new ConfigItem(STRING, "", false, false, false));
        configs.put("rec_big_card_lynx", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("rec_user_big_card", new ConfigItem(INT, 0, true, false, false));
        configs.put("rec_user_big_card_bgm_pause_fix", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("rec_user_big_card_min_cover_count", new ConfigItem(INT, 1, true, false, false));
        configs.put("recommend_create_group_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("recommend_mob_exp", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("record_green_screen_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("record_green_screen_tools", new ConfigItem(INT, 0, true, false, false));
        configs.put("record_hardware_profile", new ConfigItem(INT, 1, true, false, false));
        configs.put("record_open_high_profile", new ConfigItem(INT, 1, false, false, false));
        configs.put("record_settings", new ConfigItem(STRING, "", true, false, false));
        configs.put("recover_account_h5_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("reduce_ab_storage_priority_1", new ConfigItem(INT, 0, true, false, false));
        configs.put("refactor_streak_client_and_fe_interaction", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("refresh_inbox_on_change_tab", new ConfigItem(INT, 0, true, false, false));
        configs.put("relation_auth_type", new ConfigItem(INT, 0, true, false, false));
        configs.put("remove_recover_info", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("remove_tooltip_after_publish", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("render_thread_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("replace_music_entrance_localtest", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("report_bottom_notice_query_enable", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("report_text_msg_count", new ConfigItem(INT, 0, false, false, false));
        configs.put("repost_round_one_group", new ConfigItem(INT, 0, true, false, false));
        configs.put("request_option_aweme_upload", new ConfigItem(INT, 2, true, false, false));
        configs.put("request_option_aweme_verify", new ConfigItem(INT, 2, true, false, false));
        configs.put("request_option_aweme_verify_split", new ConfigItem(INT, 1, true, false, false));
        configs.put("request_option_offline_feed", new ConfigItem(INT, 3, true, false, false));
        configs.put("request_user_feature_strategy", new ConfigItem(INT, 0, true, false, false));
        configs.put("resolve_method_ensure_task_opt_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("resolve_method_fix_settings", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("resource_executor_track_event", new ConfigItem(INT, 1, true, false, false));
        // 0.1f is stored as the nearest float, 0.100000001490116…. Widening it to double gives
        // 0.10000000149011612, not 0.1, so exact comparisons against a double 0.1 would fail.
        configs.put("resource_loader_sample", new ConfigItem(FLOAT, 0.1f, false, false, false));
        configs.put("restore_view_pager_preload_delay_time", new ConfigItem(INT, 0, true, false, false));
        configs.put("retry_publish_not_switch_follow", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("reverse_comment_exposed_emoji", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("reverse_share_button_flip", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("reward_ad_countdown_click_exit", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("reward_ad_finish_track_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("reward_ad_fullscreen_tap_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("reward_ad_omsdk_leak_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("reward_ad_resource_preload_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("reward_ad_saas_sdk", new ConfigItem(BOOLEAN, true, true, false, false));
        // Another negative INT default (-1). The class stores it as is and enforces no minimum.
        configs.put("ring_buffer_size", new ConfigItem(INT, -1, true, false, false));
        configs.put("risky_group_chat_ban_appeal_url", new ConfigItem(STRING, "https://www.app.example/falcon/communitysafety/page/violation-appeal/index.html", false, false, false));
        configs.put("roma_schema_group_lite", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("roma_schema_group_lite_exp", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("router_init_task_opt_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("rule_engine_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("rule_engine_strategy_sets_android", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("rule_engine_strategy_sets_android_from_msc", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("sa_aiself_compatibility_ur_client", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("sa_first_creation_optimization", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("sa_sticker_auto_animation_enabled", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("sa_sticker_user_animation_enabled", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("saf_async_anim_fix", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("saf_business_page_exp_v1", new ConfigItem(INT, 0, true, false, false));
        configs.put("saf_change_app_quit_to_all_destroyed", new ConfigItem(INT, 0, true, true, false));
        configs.put("saf_clear_anim", new ConfigItem(INT, 1, true, false, false));
        configs.put("saf_clear_saf_after_scene_destroyed", new ConfigItem(INT, 0, true, true, false));
        configs.put("saf_config_change_handle_exp", new ConfigItem(INT, 0, true, true, false));
        configs.put("saf_context_attach", new ConfigItem(INT, 1, true, true, false));
        configs.put("saf_fix_scene_config_leak", new ConfigItem(INT, 0, true, false, false));
        configs.put("saf_fix_scene_crash_recycle_1", new ConfigItem(INT, 0, true, true, false));
        configs.put("saf_framework_reuse_root", new ConfigItem(INT, 0, true, false, false));
        configs.put("saf_move_child_lifecycle_at_front", new ConfigItem(INT, 0, true, true, false));
        configs.put("saf_popup_dialog_valid_top", new ConfigItem(INT, 0, true, false, false));
        configs.put("saf_restore_state", new ConfigItem(INT, 0, true, true, false));
        configs.put("saf_reuse_root_fix_lifecycle_leak", new ConfigItem(INT, 0, true, false, false));
        // 2000L as a long literal; share_with_image_timeout_duration further down uses the same
        // 2000L.
        configs.put("saf_save_state_timeout", new ConfigItem(LONG, 2000L, true, false, false));
        configs.put("saf_scene_nav_bar_fix_4240", new ConfigItem(INT, 0, true, true, false));
        configs.put("saf_scene_opt_keyboard", new ConfigItem(INT, 0, true, true, false));
        configs.put("saf_search_merge_all_in_one", new ConfigItem(INT, 3, true, true, false));
        configs.put("saf_shell_start", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("saf_skip_delegate_fm_crash_catch", new ConfigItem(INT, 0, true, false, false));
        configs.put("saf_skip_hide_popups_on_switch", new ConfigItem(INT, 0, true, false, false));
        configs.put("saf_skip_reusable_scene_when_not_exists_in_recreate", new ConfigItem(INT, 0, true, true, false));
        configs.put("saf_support_preload", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("saf_support_preload_restore", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("saf_theme_config_move", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("sandbox_3rd_net_add_dfid_config", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("sandbox_app2app_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("sandbox_app2app_validate_switch", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("sandbox_hard_block_config", new ConfigItem(OBJECT, null, false, false, false));
        // STRING_ARRAY entries default to null here, like the others of that type in this file, so
        // readers must treat a missing array as null rather than as zero length.
        configs.put("sandbox_report_validation_error_config", new ConfigItem(STRING_ARRAY, null, false, false, false));
        // The STRING default "default" also appears for lite_sandbox_rules_experiment_group.
        configs.put("sandbox_rules_experiment_group", new ConfigItem(STRING, "default", true, false, false));
        configs.put("sandbox_sdk_enable", new ConfigItem(INT, 0, true, false, false));
        configs.put("sandbox_sdk_launch_refactor", new ConfigItem(INT, 0, true, false, false));
        configs.put("sandbox_use_pumbaa_domain_type_config", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("save_local_max_fps", new ConfigItem(INT, 30, true, false, false));
        configs.put("save_local_mock_fail", new ConfigItem(INT, 0, true, false, false));
        configs.put("save_local_video_size", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("save_local_with_watermark_in_edit", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("save_local_with_watermark_in_edit_page_mock_fail", new ConfigItem(INT, 0, true, false, false));
        configs.put("save_post_without_watermark", new ConfigItem(INT, 0, true, false, false));
        configs.put("scene_fix_navigationscene_result_missing_issue", new ConfigItem(INT, 0, true, true, false));
        configs.put("screen_adapter_debug_mock_plan", new ConfigItem(INT, -1, true, false, false));
        configs.put("sdk_init_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("sdp_add_to_music_dsp_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("search_box_lite_display_time", new ConfigItem(INT, 30, true, true, false));
        configs.put("search_box_lite_limit_daily", new ConfigItem(INT, 0, true, true, false));
        configs.put("search_detail", new ConfigItem(INT, 0, true, false, false));
        configs.put("search_detail_entrance_style", new ConfigItem(INT, 1, false, false, false));
        configs.put("search_inflow_rs_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("search_lynx_preload_conifg", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("search_seven_screen_restore_experiment", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("search_template_split", new ConfigItem(INT, 0, true, false, false));
        configs.put("seclink_url_config_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("send_analytics_event_data", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("sending_status_delay_control", new ConfigItem(INT, 800, false, false, false));
        configs.put("series_limited_free_block_upsell_should_show", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("server_portrait_switch", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("sessionless_ban_lite", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("set_profile_name", new ConfigItem(INT, 0, true, false, false));
        configs.put("share_after_download_config", new ConfigItem(INT, 0, true, false, false));
        configs.put("share_button_flip", new ConfigItem(INT, 0, true, false, false));
        configs.put("share_height_init_opt", new ConfigItem(INT, 0, true, false, false));
        // 7200 is 2 × 3600, so two hours in seconds. The same key and value are put into
        // legacyConfigItems.
        configs.put("share_jsb_image_cache_ttl_sec", new ConfigItem(LONG, 7200L, true, false, false));
        configs.put("share_jsb_short_link_cache_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        // Cache size 32 with the TTL on the next line. Both, together with the enable flag above,
        // are also put into legacyConfigItems with the same arguments.
        configs.put("share_jsb_short_link_cache_size", new ConfigItem(INT, 32, true, false, false));
        // 604800 is 7 × 86400, so seven days in seconds.
        configs.put("share_jsb_short_link_cache_ttl_sec", new ConfigItem(LONG, 604800L, true, false, false));
        configs.put("share_link_optimize", new ConfigItem(INT, 0, true, false, false));
        configs.put("share_platform_expand", new ConfigItem(INT, 0, true, false, false));
        configs.put("share_preview_icon_forbid_list", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("share_text_activation", new ConfigItem(INT, 0, true, false, false));
        configs.put("share_text_activation_link", new ConfigItem(STRING, "", true, false, false));
        configs.put("share_video_link_popup_style", new ConfigItem(INT, 0, true, false, false));
        // Unlike most neighbours, the third argument is false on this LONG 2000L entry.
        configs.put("share_with_image_timeout_duration", new ConfigItem(LONG, 2000L, false, false, false));
        configs.put("shared_feed_share_entry_limit", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("sheet_behavior_update", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("short_drama_center_search_entry_enabled", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("short_drama_completion_inner_feed_recommend", new ConfigItem(INT, 0, true, false, false));
        configs.put("short_drama_enable_favorite_guide_popup", new ConfigItem(INT, 0, true, false, false));
        configs.put("short_drama_inner_feed_search_entry_enabled", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("short_drama_inner_outer_sync_scenes", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("short_drama_outer_feed_sync_preload_android", new ConfigItem(INT, 1, true, false, false));
        configs.put("short_drama_play_progress_sync_android", new ConfigItem(INT, 0, true, false, false));
        configs.put("short_drama_search_tracking_keys", new ConfigItem(STRING_ARRAY, null, true, false, false));
        configs.put("short_drama_set_vod_tag", new ConfigItem(INT, 1, false, false, false));
        configs.put("short_drama_subscription_term_url", new ConfigItem(STRING, "", true, false, false));
        configs.put("short_drama_translation_fix", new ConfigItem(INT, 1, false, false, false));
        configs.put("short_drama_ux_style", new ConfigItem(INT, 0, true, false, false));
        // 3000L in a long literal. The same value is used by timer_undo_toast_duration,
        // open_dex_thresholder_ul and several ttkmusic_ token durations.
        configs.put("shorten_network_timeout_experiment", new ConfigItem(LONG, 3000L, true, false, false));
        configs.put("show_ad_reward_popup_after_click", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("show_light_interaction_on_activity_aggregated_page_for_debug", new ConfigItem(INT, 0, true, false, false));
        configs.put("show_lite_dm_guide", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("show_live_entrance_in_group_chat", new ConfigItem(INT, 0, true, false, false));
        configs.put("show_live_entrance_with_position_control", new ConfigItem(INT, 0, true, false, false));
        configs.put("show_playable_entry_without_canvas", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("show_select_account_panel", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("show_share_window_after_publish", new ConfigItem(INT, 0, true, false, false));
        configs.put("show_tutorial_popup_in_sdp", new ConfigItem(INT, 0, true, false, false));
        configs.put("silent_friend_online_push", new ConfigItem(INT, 0, true, false, false));
        configs.put("silent_share_list", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("simkit_strategy_refactor_exp", new ConfigItem(BOOLEAN, false, true, false, false));
        // An OBJECT entry with the fourth argument true; the single_activity_ INT keys just below
        // mostly share that flag.
        configs.put("single_activity_auto_recycle_threshold", new ConfigItem(OBJECT, null, true, true, false));
        configs.put("single_activity_navigation_scene_reuse_activity_view", new ConfigItem(INT, 0, true, true, false));
        configs.put("single_activity_only_one_page_when_navigation_open", new ConfigItem(INT, 0, true, true, false));
        configs.put("single_activity_reuse_recycle_threshold", new ConfigItem(INT, 0, true, false, false));
        configs.put("single_activity_second_phase", new ConfigItem(INT, 0, true, true, false));
        configs.put("single_activity_skip_popanimation_when_target_is_destroyed", new ConfigItem(INT, 0, true, true, false));
        configs.put("single_activity_third_phase", new ConfigItem(INT, 0, true, true, false));
        configs.put("single_activity_third_phase_copy", new ConfigItem(INT, 0, true, true, false));
        configs.put("single_chat_mention_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("single_streak_pet_hatching", new ConfigItem(INT, 0, true, false, false));
        configs.put("skip_holiday_prompt_for_thought_redesign", new ConfigItem(INT, 0, true, false, false));
        configs.put("slardar_clean_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("sleep_hours_lite", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("slide_feed_transition_dur", new ConfigItem(OBJECT, null, true, false, false));
        // INT 0 with the fifth argument true.
        configs.put("slogan_page_wait_millis", new ConfigItem(INT, 0, true, false, true));
        configs.put("smart_data_track_config_v2", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("smart_feed_cache_rank_model", new ConfigItem(OBJECT, null, true, true, false));
        configs.put("smart_feed_cache_rank_training_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("smart_feed_loadmore", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("smart_preload_strategy_v2", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("smart_reply_audience_setting", new ConfigItem(INT, 0, true, false, false));
        configs.put("smart_reply_debug_enable_setting", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("smart_reply_fully_managed_mode", new ConfigItem(INT, 0, true, false, false));
        configs.put("smart_reply_streaming", new ConfigItem(INT, 0, true, false, false));
        configs.put("sms_auto_fill_enable", new ConfigItem(INT, 1, true, false, true));
        configs.put("so_decompress_opt_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("social_ace_overall", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("social_avatar_ai_self_compatibility_ur", new ConfigItem(INT, 0, true, false, false));
        configs.put("social_avatar_background_image_memory_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("social_avatar_entrance_design_update", new ConfigItem(INT, 0, true, false, false));
        configs.put("social_avatar_image_asset_cdn_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("social_avatar_mvp", new ConfigItem(INT, 2, true, false, false));
        configs.put("social_expression_post_event_tracking", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("social_game_playable_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("social_game_playable_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("social_game_playable_storage_clean", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("social_image_cache_strategy", new ConfigItem(INT, 0, true, false, false));
        configs.put("social_interactive_in_app_push", new ConfigItem(INT, 3, true, false, false));
        configs.put("social_psp_save_report_interaction", new ConfigItem(INT, 0, true, false, false));
        configs.put("social_vibe_feed_settings", new ConfigItem(OBJECT, null, false, false, false));
        // The default is one comma-separated STRING of ten numbers: 1, 10, 100, 0, 0.3, 0.3, 0.3,
        // -3, 0.3, 1. It is stored as text; nothing here splits or parses it.
        configs.put("sort_weight_list", new ConfigItem(STRING, "1,10,100,0,0.3,0.3,0.3,-3,0.3,1", true, false, false));
        configs.put("sotl_sync_settings", new ConfigItem(BOOLEAN, false, true, false, true));
        configs.put("spapw_emtpy_fix", new ConfigItem(INT, 0, true, false, false));
        configs.put("spark_lite_opt", new ConfigItem(STRING_ARRAY, null, true, false, false));
        configs.put("spark_page_roma_example", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("spark_preload_optimize_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("spark_roma_global", new ConfigItem(OBJECT, null, true, true, false));
        configs.put("spark_security_dynamic_actions", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("spark_security_event_tracing_sample_control", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("spark_security_jsb_domain_report", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("spark_security_jsb_param_report", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("special_card_freq_ctl", new ConfigItem(INT, 1, false, false, false));
        configs.put("speed_ml", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("speed_monitor_sink", new ConfigItem(INT, 0, true, false, false));
        configs.put("spilt_latch_timeout", new ConfigItem(INT, -1, true, false, false));
        configs.put("splash_ad_df_v2", new ConfigItem(INT, 1, true, false, false));
        configs.put("splash_ad_sp_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("splash_crash_protect", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("splash_disappear_time", new ConfigItem(INT, 0, false, false, false));
        configs.put("splash_lock_opt", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("splash_one_cold_start", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("splash_setting_json", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("splash_support_video_engine", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("splash_valid_time_check_setting", new ConfigItem(INT, 0, false, false, false));
        configs.put("sss_gecko_cdn_rewrite_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("sss_gecko_cdn_rewrite_switch", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("start_task_degrade", new ConfigItem(INT, 0, true, false, false));
        configs.put("startup_time_sample_rate", new ConfigItem(INT, 10, true, false, false));
        configs.put("stem_feed", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("stem_feed_ca", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("stop_ttk_pbs_when_page_stop_exp", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("storage_clean", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("story_publish_attribution_log", new ConfigItem(BOOLEAN, false, true, false, false));
        // Integer.MAX_VALUE is 2147483647 (2^31 − 1). Adding 1 to it in int arithmetic wraps to
        // −2147483648, so any offset applied to this default needs long arithmetic.
        configs.put("story_reaction_social_avatar_tab_max_visits", new ConfigItem(INT, Integer.MAX_VALUE, false, false, false));
        configs.put("story_ring_concentric_fix", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("story_streak_mock_streak_level", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("streak_content_based_interaction", new ConfigItem(INT, 0, true, false, false));
        configs.put("streak_feedback_count_settings", new ConfigItem(INT, 3, false, false, false));
        configs.put("streak_milestone_resource_opt_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("streak_pet", new ConfigItem(INT, 1, true, false, false));
        configs.put("streak_pet_bot_comment_react", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("streak_pet_disable_http_path_filter", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("streak_pet_hatching_hide", new ConfigItem(INT, 0, true, false, false));
        configs.put("streak_pet_hatching_remain_inline", new ConfigItem(INT, 0, true, false, false));
        configs.put("streak_pet_insert_mention_delay_enable", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("streak_pet_resource_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("streak_pet_widget_container_layout_info", new ConfigItem(OBJECT, null, false, false, false));
        // 10000L is ten seconds when read as milliseconds, typed long for the LONG tag.
        configs.put("streak_restore_delay_monitor", new ConfigItem(LONG, 10000L, false, false, false));
        configs.put("streak_toggle", new ConfigItem(INT, 0, true, false, false));
        configs.put("studio_beauty_effect_composer_group", new ConfigItem(INT, 0, true, false, false));
        configs.put("studio_enable_categorized_info_stickers", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("studio_lite_creation_canvas_layout_optimize", new ConfigItem(INT, 0, true, false, false));
        configs.put("studio_lite_creation_privacy_sheet_optimize", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("studio_lite_creation_speed_panel_optimize", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("studio_publish_debug_mock_failed", new ConfigItem(INT, 0, true, false, false));
        configs.put("studio_publish_uploader_disable_ttnet", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("studio_save_local_watermark_loop_interval", new ConfigItem(INT, 5000, true, false, false));
        configs.put("studio_single_node_retry_block_code", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("suicide_help_url", new ConfigItem(STRING, "https://www.app.example/web-inapp/suicide/help?enter_from=dm_group_name_popup", false, false, false));
        // The value is held as one STRING, not STRING_ARRAY. Its nine comma-separated numbers run
        // from 1 to 10 with 2 absent.
        configs.put("supported_inner_push_types_array", new ConfigItem(STRING, "1,3,4,5,6,7,8,9,10", false, false, false));
        configs.put("survey_copy_writing_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("survey_feed_opt_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("survey_frequency_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("switch_common_hybrid_dialog", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("switch_detailv2_type", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("switch_path_comment_list", new ConfigItem(INT, 0, true, false, false));
        configs.put("switch_path_relation_like_items", new ConfigItem(INT, 0, true, false, false));
        // 1.0f is exactly representable as a float, so no rounding occurs. video_bitrate uses the
        // same value.
        configs.put("synthetic_video_bitrate", new ConfigItem(FLOAT, 1.0f, false, false, false));
        configs.put("tab_fcp_config_v2", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("takeover_df_priority_lite", new ConfigItem(INT, 4, true, false, false));
        configs.put("takeover_task_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("tasks_preload_optimize_v2", new ConfigItem(INT, 0, true, false, false));
        configs.put("tcm_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tecno_red_badge_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("test_aweme_network_retry", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("thought_aggregate_launch_prefetch_active_days", new ConfigItem(INT, 7, true, false, false));
        configs.put("thought_visibility_enum", new ConfigItem(INT, 0, true, false, false));
        configs.put("tiktok_mini_drama_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tiktok_mini_drama_share_aweme_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tiktok_mini_drama_three_column_preload", new ConfigItem(INT, 1, false, false, false));
        configs.put("tiktok_one_login_v2", new ConfigItem(INT, 0, true, false, false));
        configs.put("tiktok_search_biz", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tiktok_security_xtt_referer_inject_enable", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("tiktok_ultra_lite_creative_tool_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("time_consuming_fun_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("timeout_common", new ConfigItem(INT, 90, true, false, false));
        configs.put("timeout_without_verification", new ConfigItem(INT, 7, true, false, false));
        configs.put("timer_optimize_on_photo_tab", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("timer_pendant_shape_bubble_max_width", new ConfigItem(BOOLEAN, true, true, false, false));
        // LONG 3000L; read as milliseconds, that is three seconds.
        configs.put("timer_undo_toast_duration", new ConfigItem(LONG, 3000L, true, false, false));
        configs.put("tnc_enable_io_async_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tnc_enable_new_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        // 604800 is 7 × 86400, a week in seconds. The three frequency-control groups that follow
        // share this window, a count of 3 and a limit of 2592000.
        configs.put("tns_comment_banner_frequency_control", new ConfigItem(INT, 604800, true, false, false));
        configs.put("tns_comment_banner_frequency_control_count", new ConfigItem(INT, 3, true, false, false));
        // 2592000 is 30 × 86400, so thirty days in seconds. It still fits comfortably in int.
        configs.put("tns_comment_banner_frequency_control_limit", new ConfigItem(INT, 2592000, true, false, false));
        configs.put("tns_comment_delete_frequency_control", new ConfigItem(INT, 604800, true, false, false));
        configs.put("tns_comment_delete_frequency_control_count", new ConfigItem(INT, 3, true, false, false));
        configs.put("tns_comment_delete_frequency_control_limit", new ConfigItem(INT, 2592000, true, false, false));
        configs.put("tns_comment_dislike_frequency_control", new ConfigItem(INT, 604800, true, false, false));
        configs.put("tns_comment_dislike_frequency_control_count", new ConfigItem(INT, 3, true, false, false));
        configs.put("tns_comment_dislike_frequency_control_limit", new ConfigItem(INT, 2592000, true, false, false));
        configs.put("tns_comment_halfsheet_frequency_control", new ConfigItem(INT, 604800, true, false, false));
        configs.put("tns_safety_center", new ConfigItem(OBJECT, null, true, false, false));
        // OBJECT with the fourth argument true.
        configs.put("token_guard_config", new ConfigItem(OBJECT, null, true, true, false));
        configs.put("tool_upload_sdk_max_speed_thres", new ConfigItem(INT, 0, true, false, false));
        configs.put("tools_effect_panel_cache", new ConfigItem(BOOLEAN, false, true, false, false));
        // "colorfilternew-n" is also the default of the same key in legacyConfigItems; both need
        // changing together to stay in step.
        configs.put("tools_filter_panel_api", new ConfigItem(STRING, "colorfilternew-n", true, false, false));
        configs.put("tools_open_uploader_log", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tools_operate_sound_pool_background", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tools_record_postpone_task", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tools_release_media_player_background", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("tools_text_sticker_panel_api", new ConfigItem(STRING, "textfont-s", true, false, false));
        configs.put("top_anr_exp_2", new ConfigItem(INT, 0, true, false, false));
        configs.put("top_tab_optimization_exp_v3", new ConfigItem(INT, 0, true, false, false));
        configs.put("top_tab_scrollable_v2_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("topfeed_ad_quota", new ConfigItem(INT, 1, true, false, false));
        // 21600 is 6 × 3600, six hours in seconds, as a long literal.
        configs.put("topfeed_cache_default_ttl", new ConfigItem(LONG, 21600L, true, false, false));
        configs.put("topfeed_cost_opt", new ConfigItem(INT, 1, true, false, false));
        configs.put("topfeed_load_num", new ConfigItem(INT, 3, true, false, false));
        // Two sentinel-looking defaults follow: INT -1 here and LONG -1L for
        // topfeed_show_interval. The class keeps the signs as written.
        configs.put("topfeed_max_shown_times", new ConfigItem(INT, -1, true, false, false));
        configs.put("topfeed_open", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("topfeed_show_interval", new ConfigItem(LONG, -1L, true, false, false));
        configs.put("topfeed_slot_size", new ConfigItem(INT, 1, true, false, false));
        // End hour 22 with start hour 4 two lines down. In this order start precedes end on a 0–23
        // clock, and nothing here checks that.
        configs.put("topfeed_task_end_hours", new ConfigItem(INT, 22, true, false, false));
        // 3600 as an int. A value of 3600 seconds is one hour.
        configs.put("topfeed_task_interval", new ConfigItem(INT, 3600, true, false, false));
        configs.put("topfeed_task_start_hours", new ConfigItem(INT, 4, true, false, false));
        configs.put("touch_point_action_record_count_limit", new ConfigItem(INT, 10, true, false, false));
        configs.put("touchpoint_config_opt", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("touchpoint_req_max_retry_time", new ConfigItem(INT, 9, true, false, false));
        configs.put("traffic_path_degrade", new ConfigItem(INT, 0, true, false, false));
        configs.put("translation_copy_optimization_phase_2", new ConfigItem(INT, 0, true, false, false));
        configs.put("trending_effect_aggregation_cache_strategy", new ConfigItem(INT, 0, true, false, false));
        configs.put("trim_memory_bg_exp_v2", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt2dsp_always_fyp_alert_frequency_control", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt2dsp_bottom_button_change_color", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt2dsp_bottom_button_delay_seconds", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt2dsp_bottom_button_enabled", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt2dsp_bottom_button_photomode_seconds", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt2dsp_hide_button_after_success", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_compliance_low_risk_settings", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("tt_dm_educate_muf_user_to_message_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_dm_enable_educate_muf_user_to_message", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_dm_enable_refresh_streak_pet_info", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("tt_dm_filter_illegal_gif", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("tt_dm_filter_illegal_image", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("tt_dm_illegal_schema", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("tt_dm_light_interaction_reversal", new ConfigItem(INT, 0, true, false, false));
        // 86400000 is 24 × 60 × 60 × 1000, one day in milliseconds. It fits in int but is written
        // 86400000L for the LONG tag.
        configs.put("tt_dm_maf_mvp_maflist_cache_time", new ConfigItem(LONG, 86400000L, false, false, false));
        configs.put("tt_dm_nudge_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_dm_sec_domain", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("tt_group_chat_story_user_domain_filter", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("tt_group_chat_support_story", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_group_member_support_story", new ConfigItem(INT, 0, true, false, false));
        // 200L on a LONG entry whose key says ms; the throttle at
        // tt_group_story_status_batch_throttle_ms is 500L.
        configs.put("tt_group_min_visible_duration_ms_on_inbox", new ConfigItem(LONG, 200L, false, false, false));
        configs.put("tt_group_story_feed_first_page_size", new ConfigItem(INT, 5, false, false, false));
        configs.put("tt_group_story_preload_on_group_id_list_change", new ConfigItem(INT, 0, false, false, false));
        configs.put("tt_group_story_skylight_cache_size", new ConfigItem(INT, 10, false, false, false));
        configs.put("tt_group_story_skylight_max_parallel_preload_size", new ConfigItem(INT, 3, false, false, false));
        configs.put("tt_group_story_status_batch_size", new ConfigItem(INT, 5, false, false, false));
        configs.put("tt_group_story_status_batch_throttle_ms", new ConfigItem(LONG, 500L, false, false, false));
        configs.put("tt_group_story_yield_to_publishing", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_actionbar_v", new ConfigItem(INT, 2, true, false, false));
        configs.put("tt_im_activity_status_sdk_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_adaptive_network_request", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_im_add_nudge", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_add_recent_share_when_receive_auto_message", new ConfigItem(INT, 3, true, false, false));
        configs.put("tt_im_ai_chat_help_us_improve_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_album_camera_entry_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_im_album_first_screen_warmup", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_im_archive_strategy", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_avatar_load_config", new ConfigItem(OBJECT, null, false, false, false));
        // 0.05f becomes the nearest float, about 0.0500000007. Exact equality with a double 0.05
        // does not hold.
        configs.put("tt_im_big_emoji_static_inset", new ConfigItem(FLOAT, 0.05f, false, false, false));
        configs.put("tt_im_business_inbox_filter_item_list", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_chat_input_button_strategy", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_chat_list_read_status_fetch_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_chat_list_revamp_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_chat_room_traffic_analytics", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_completeness_configuration", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_im_context_fix", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_creator_professional_inbox_filter_item_list", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_im_effect_game_revamp", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_im_enable_activity_status_init_mob", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_im_enable_birthday_feature", new ConfigItem(INT, 1, true, false, false));
        configs.put("tt_im_enable_guide_users_to_turn_on_activity_status_in_chat_page", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("tt_im_enable_image_crash_data_collect", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("tt_im_enable_stagger_gate", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_expand_follow_experiment", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_fake_message_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_imsdk_conversation_ext_kv_mirror", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("tt_im_imsdk_conversation_kv_main_thread_db_read", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("tt_im_imsdk_message_ext_kv_mirror", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("tt_im_imsdk_reset_login_on_host_failure", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("tt_im_inbox_loading_time_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_interactive_task_index_tracker", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_interactive_task_tracker_core", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("tt_im_intercept_illegal_session", new ConfigItem(INT, 1, true, false, false));
        configs.put("tt_im_internal_share_sort_user_repo_first", new ConfigItem(INT, 1, true, false, false));
        configs.put("tt_im_internal_share_sort_wait_sdk", new ConfigItem(INT, 1, true, true, false));
        configs.put("tt_im_light_interaction_auto_retry", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_light_interaction_exit_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_light_interaction_long_press_panel_debug_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_light_interaction_push_run_strategy_on_accept", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_load_end_devices_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_load_images_no_cookies", new ConfigItem(INT, 0, false, false, false));
        configs.put("tt_im_low_end_devices_downgrade", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_message_template_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_messaging_tool_option_url_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_new_default_sayhi_sticker_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_new_emoji", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_new_emoji_image_url_refresh", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("tt_im_nudge_like_scenario_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_opt_activity_status", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_opt_pull_msg_setting_android", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_peer_ab_experiment_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_plus_panel", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_preserve_fix_last_in_insert_single", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("tt_im_pull_msg_et_sparse_lock", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("tt_im_push_landing_page_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_push_on_strategy_platform", new ConfigItem(INT, 1, true, false, false));
        configs.put("tt_im_reaction_new_emoji_mapping", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_recall_enhancement", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_im_recall_message_entrance_strategy", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_sdk_conv_pre_async_opt", new ConfigItem(INT, 0, true, true, false));
        configs.put("tt_im_sdk_init_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_sdk_owned_pull_freq_control_android", new ConfigItem(INT, 0, true, false, false));
        // Third argument false with INT 60000.
        configs.put("tt_im_send_to_dm_from_main_post_entrance_config", new ConfigItem(INT, 60000, false, false, false));
        configs.put("tt_im_session_load_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_share_panel_fetch_user_list_threshold", new ConfigItem(INT, 0, false, false, false));
        configs.put("tt_im_share_toast_auto_pop_keyboard", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_im_show_activity_status", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_show_activity_status_accuracy_analysis", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_show_activity_status_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_show_activity_status_performance_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_sticker_tab_type", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_strategy_configuration_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_streak", new ConfigItem(INT, 1, true, false, false));
        configs.put("tt_im_streak_cmd_record_size", new ConfigItem(INT, 10, false, false, false));
        configs.put("tt_im_streak_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_im_streak_debug", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_streak_group_end_in_app_push", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_streak_log", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_streak_milestone_unlock_animation_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_streak_panel_schema_map", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_streak_pet_data_id_exp", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("tt_im_streak_pet_exit_strategy", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_im_streak_pet_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_streak_psp_fake_enable", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_streak_psp_fake_info", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_im_streak_reject_cmd_msg", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_streak_remove_muf_opt", new ConfigItem(INT, 1, true, false, false));
        configs.put("tt_im_streak_restore_inline_compensation", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_im_streak_share_setting", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_im_streak_sticker_enable", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("tt_im_streak_time_zone_monitor_enable", new ConfigItem(INT, 1, true, false, false));
        configs.put("tt_im_streak_view_create_opt", new ConfigItem(INT, 1, true, false, false));
        configs.put("tt_im_text_translate_line_limit", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_typing_reco_dynamic_delay_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_im_ugc_sticker_set", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_unread_optimization", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_user_affinity_score_migration", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_user_debug_snapshot", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("tt_im_user_portrait_downgrade", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_im_user_portrait_downgrade_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_im_video_sticker_creation_config", new ConfigItem(STRING, "https://support.app.example/en/using-app/messaging-and-notifications/app-stickers", false, false, false));
        configs.put("tt_internal_share_clear_server_data", new ConfigItem(INT, 0, false, false, false));
        configs.put("tt_jit_code_cache_shrink_lite_v4", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_lite_live_play_traffic_monitor", new ConfigItem(BOOLEAN, false, true, false, false));
        // "v0" again, as the profile_cdn_cache_strategy default uses.
        configs.put("tt_lite_repost_guide_exp", new ConfigItem(STRING, "v0", true, false, false));
        configs.put("tt_lite_traffic_et_optimize", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_lite_traffic_et_performance", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_one_login_sync_task_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_opti_creator_push", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_profile_viewer_nudge_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_referral_client_ab", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_regions", new ConfigItem(STRING, "", false, false, false));
        configs.put("tt_remind_user_active_status_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_share_link_show_tooltip", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_shared_feed", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_shared_feed_client_ai_refresh_throttle", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_shared_feed_client_ai_score", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_shared_feed_config_count", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_shared_feed_exit_strategy", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_shared_feed_exit_strategy_client_ai", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_shared_feed_gecko_channel_migration", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_shared_feed_invitation_freq_client_ai", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_shared_feed_reddot_preload", new ConfigItem(BOOLEAN, false, true, false, false));
        // INT 5 with the third argument false, while the neighbouring reddot entry carries true.
        configs.put("tt_shared_feed_reddot_preload_max_count", new ConfigItem(INT, 5, false, false, false));
        configs.put("tt_shared_feed_reverse_both_like_effect", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_shared_feed_reverse_message_bubble", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_shared_feed_reverse_summary_page", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_shared_feed_share_video_optimize", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_skylight_and_story_opt_experiment", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_social_add_chat_label_and_view_profile_in_v2_libra", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_social_add_trust_and_engagement_signals_for_businesses", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_social_blink_diversion_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_social_blink_diversion_message_card", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_social_blink_diversion_message_detail", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_social_playable_fallback_filter", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("tt_story2_add_friends_tab_distribution", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_story2_exp", new ConfigItem(INT, 1, true, false, false));
        configs.put("tt_story2_friend_enable_anchor_exp", new ConfigItem(INT, 1, true, true, false));
        configs.put("tt_story_dm_exposed_emoji", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("tt_to_dsp_add_to_playlist", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_affiliate_campaign_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tt_to_dsp_affiliate_campaign_option", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_authorize_specific_dsp_deeplink", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("tt_to_dsp_content_optimization_for_multi_dsp", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_content_optimization_for_single_dsp", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_disable_first_auth_guide_in_sdp", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_enable_business_account", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_enable_token_across_platform", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_explore_after_add", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_explore_allowlist", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("tt_to_dsp_fyp_always_show_switch_in_sdp", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_fyp_always_show_switch_in_settings", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_fyp_show_in_story", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_in_dm", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_in_profile_feed", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_install_detection_async_optimize", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_to_dsp_install_detection_optimize", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_to_dsp_lite_first_feed_show_delay", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_lite_first_feed_show_optimize", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_to_dsp_lite_init_task_fix", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_to_dsp_lite_migration", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_multi_dsp_button_color_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_multi_dsp_display_strategy_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_multi_dsp_display_strategy_opt_fyp", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_multi_dsp_preload_api_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_multi_dsp_strategy_cancelled_auth_times", new ConfigItem(INT, 1, true, false, false));
        configs.put("tt_to_dsp_network_retry_count", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_preferred_dsp_opt_cancelled_auth_times", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_preferred_dsp_opt_starting_times", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_sdp_migrate_algo", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_show_amazon_music", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_show_anghami", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_show_apple_music", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_show_deezer_music", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_show_melon_music", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_show_sound_cloud", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_show_spotify_music", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_show_ytm", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_spotify_show_undo", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_to_dsp_ytm_copywriting_optimize", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("tt_tools_uploader_backup_network_type", new ConfigItem(INT, 1, false, false, false));
        configs.put("tt_tools_uploader_main_network_type", new ConfigItem(INT, 0, false, false, false));
        configs.put("tt_uploader_response_time_out", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_upvote_add_like_notice_after_upvote_experiment", new ConfigItem(INT, 0, true, false, false));
        configs.put("tt_upvote_experiment", new ConfigItem(INT, 2, true, false, false));
        configs.put("ttk_contact_configuration", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("ttk_psp_strategy_center_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ttk_ttm_core_configs", new ConfigItem(OBJECT, null, true, false, false));
        // The eight token-duration defaults here are LONG values: 3000L for most, 12960000L for
        // apple, 240L for deezer and 7200L for melon.
        configs.put("ttkmusic_amazon_user_token_valid_duration", new ConfigItem(LONG, 3000L, true, false, false));
        configs.put("ttkmusic_anghami_user_token_valid_duration", new ConfigItem(LONG, 3000L, true, false, false));
        // 12960000 is 150 × 86400, so 150 days if read as seconds.
        configs.put("ttkmusic_apple_user_token_valid_duration", new ConfigItem(LONG, 12960000L, true, false, false));
        configs.put("ttkmusic_deezer_user_token_valid_duration", new ConfigItem(LONG, 240L, true, false, false));
        // 7200 is 2 × 3600.
        configs.put("ttkmusic_melon_user_token_valid_duration", new ConfigItem(LONG, 7200L, true, false, false));
        configs.put("ttkmusic_sound_cloud_user_token_valid_duration", new ConfigItem(LONG, 3000L, true, false, false));
        configs.put("ttkmusic_spotify_user_token_valid_duration", new ConfigItem(LONG, 3000L, true, false, false));
        configs.put("ttkmusic_youtube_music_user_token_valid_duration", new ConfigItem(LONG, 3000L, true, false, false));
        configs.put("ttlite_publish_error_code_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("ttm_open_instance_optimized", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("ttnet_commerce_control", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("ttp_sandbox_debug_tool_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("ttp_webview_ttnet", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ttplayer_plan_choose_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("ttvideoengine_module_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ttvideoengine_type_choose_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("tuc_penalty_context_report_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("tuc_taken_down_display_migration", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("typing_indicator_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("ug_cheat_block_info", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ug_incentive_container_unified_by_path_enable", new ConfigItem(BOOLEAN, true, true, false, false));
        // Put again, with identical arguments, into legacyConfigItems, as is
        // ug_incentive_js_logic_module_config below.
        configs.put("ug_incentive_gecko_channel_list", new ConfigItem(OBJECT, null, true, false, true));
        configs.put("ug_incentive_hybrid_opts", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ug_incentive_image_webp_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ug_incentive_js_logic_module_config", new ConfigItem(OBJECT, null, true, false, true));
        configs.put("ug_incentive_js_logic_module_config_new", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ug_incentive_lynx_idle_prelayout", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ug_incentive_opt_memory_leak", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("ug_incentive_preprefetch_event_enable", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("ug_incentive_preprefetch_pid_exclude_list", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ug_incentive_preprefetch_runtime_timeout", new ConfigItem(INT, 10, true, false, false));
        configs.put("ug_incentive_preprefetch_touchpoint_enable", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("ug_incentive_saf_enable", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("ug_incentive_task_page_reuse_opt", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ug_incentive_url_path_list", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ug_request_warmup_controller", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("ug_spark_optimization", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("ul_anr_dispatch_boost_v2", new ConfigItem(BOOLEAN, false, true, false, false));
        // INT 180; read as seconds, 180 is three minutes.
        configs.put("ul_app_memory_loop_time", new ConfigItem(INT, 180, true, false, false));
        configs.put("ul_app_memory_protect", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_app_memory_trim_ratio", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_async_binder_ignore_activity_settings", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("ul_back_key_opt_refresh", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_background_task_opt_1", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_background_task_opt_2", new ConfigItem(INT, 27, true, false, false));
        configs.put("ul_background_task_opt_4", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_banner_and_profile_page_preInflate", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_block_delegate_runnable_1", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_boot_finish_task_block_1", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_boot_time_consuming_opt", new ConfigItem(INT, 7, true, false, false));
        configs.put("ul_bullet_load_url_1", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_catch_stop_info_binder_exception", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("ul_cold_boot_inflate_layouts", new ConfigItem(INT, 1, true, false, false));
        configs.put("ul_cold_boot_inflate_third_feed_delay", new ConfigItem(INT, 1, true, false, false));
        configs.put("ul_cold_boot_inflate_thread_count", new ConfigItem(INT, 2, true, false, false));
        configs.put("ul_cold_boot_inflate_thread_priority", new ConfigItem(INT, 1, true, false, false));
        configs.put("ul_cpu_gpu_boost_2", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_detail_activity_start_up_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_disable_progress_anim_1", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_erase_opt_open", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_feed_cache_cover_remove", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("ul_feed_cache_save_image", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("ul_feed_cover_opt_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_fix_out_of_bounds", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_fix_share_panel_preload", new ConfigItem(INT, 1, true, false, false));
        configs.put("ul_fresco_async_opt_1", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_fresco_max_cache_size", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("ul_fresco_max_disk_size_v2", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_fyp_dynamic_card_minor_status_enable", new ConfigItem(INT, 1, true, false, false));
        configs.put("ul_fyp_dynamic_card_v2_enable", new ConfigItem(INT, 1, true, false, false));
        configs.put("ul_get_memory_info_opt_1", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_gms_client_service_async_bind", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("ul_go_into_background_gc", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_gson_opt_1", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_gunda_log_cut_1", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_heap_gc_adjust_bootfinish", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ul_heap_gc_adjust_settings", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ul_important_thread_boost_1", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_jato_block_gc_feature", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_jit_compile_method_crash_api31_fix_settings", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("ul_main_thread_slow_fun_2", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_native_direct_share_comment", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_native_thread_shrink_immediate", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("ul_nougat_jit_compile_opt", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("ul_offline_cold_start_notice_style_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_offline_entrance_following_friends_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_offline_exit_open_network_guide", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("ul_offline_feed_detail_exit_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_offline_feed_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_offline_feed_exp_2", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_offline_feed_exp_2_insertion", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_offline_feed_exp_2_preload", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_offline_feed_open_network_guide", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("ul_offline_fyp_open_network_guide", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_offline_guide_open_network_panel", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("ul_offline_mode_exp", new ConfigItem(INT, 1, true, false, false));
        configs.put("ul_offline_mode_sort_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_offline_mode_sort_exp_2", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_offline_notice_daily_limit_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ul_offline_notice_delay_videos", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_on_enqueue_opt_1", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_on_trim_memory_opt_2", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_paging_count_strategy", new ConfigItem(INT, 2, true, false, false));
        configs.put("ul_piper_data_2950", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("ul_player_get_value_opt_1", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_player_init_config_keva_option", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_player_init_config_update_option", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_player_init_preload_so", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_player_init_task_option", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_player_play_run_time_1", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_preload_item_feed_1", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_redmi_typeface_fix_ab", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("ul_remove_jank_data_manager_1", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_repeat_logic_opt_1", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_search_remove_page_entering_animation", new ConfigItem(INT, 0, true, false, false));
        // The uploader timeouts through ul_uploader_write_timeout are 10, 0, 0, 0, 50 and 60, all
        // with the third argument false.
        configs.put("ul_uploader_conn_timeout", new ConfigItem(INT, 10, false, false, false));
        configs.put("ul_uploader_enable_event_log", new ConfigItem(INT, 0, false, false, false));
        configs.put("ul_uploader_maxfail_timeout", new ConfigItem(INT, 0, false, false, false));
        configs.put("ul_uploader_protect_timeout", new ConfigItem(INT, 0, false, false, false));
        configs.put("ul_uploader_rw_timeout", new ConfigItem(INT, 50, false, false, false));
        configs.put("ul_uploader_write_timeout", new ConfigItem(INT, 60, false, false, false));
        configs.put("ul_use_libra_setting", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("ul_viewpager_scroll_fling_velocity", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_viewpager_scroll_page_offset_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("ul_zero_rating_mcc_mnc", new ConfigItem(STRING_ARRAY, null, false, false, false));
        // 0.1f has the same float rounding as resource_loader_sample: about 0.100000001 once
        // widened to double.
        configs.put("ulthar_tracker_sample", new ConfigItem(FLOAT, 0.1f, false, false, false));
        configs.put("ulthar_tracker_settings", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("ultra_appsflyer_task_opt_v2", new ConfigItem(INT, 0, true, false, false));
        configs.put("ultra_aweme_converter_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("ultra_do_frame_opt", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ultra_down_grade_view_opt1", new ConfigItem(INT, 1, true, false, false));
        configs.put("ultra_down_grade_view_opt2", new ConfigItem(INT, 0, true, false, false));
        configs.put("ultra_enable_share_disk_cache_clear", new ConfigItem(INT, 0, true, false, false));
        configs.put("ultra_execute_doFrame_directly", new ConfigItem(INT, 0, true, false, false));
        configs.put("ultra_hook_v2", new ConfigItem(INT, 0, true, false, false));
        configs.put("ultra_image_bind_opt1", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("ultra_image_skip_redirection", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("ultra_lego_boot_finish_delay_time", new ConfigItem(INT, 1000, true, false, false));
        configs.put("ultra_lego_boot_finish_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("ultra_lego_boot_finish_sparse_interval", new ConfigItem(INT, 50, true, false, false));
        configs.put("ultra_lego_combine_setting_worktype_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("ultra_lite_enable_alog_3", new ConfigItem(INT, 1, true, false, false));
        configs.put("ultra_lite_idle_system_gc", new ConfigItem(INT, 0, true, false, false));
        configs.put("ultra_lite_kita_fps_percent", new ConfigItem(INT, 0, true, false, false));
        configs.put("ultra_lite_kita_video_align", new ConfigItem(INT, 1, true, false, false));
        configs.put("ultra_lite_lynxview_command_blacklist", new ConfigItem(STRING_ARRAY, null, false, false, false));
        // INT 600, unchanged and unvalidated by this class.
        configs.put("ultra_lite_max_settle_duration_2", new ConfigItem(INT, 600, true, false, false));
        configs.put("ultra_lite_pns_inner_domains", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("ultra_lite_println_opt_1", new ConfigItem(INT, 0, true, false, false));
        configs.put("ultra_lite_scroll_ratio", new ConfigItem(INT, 100, true, false, false));
        configs.put("ultra_masks_opt1_hardware_layer", new ConfigItem(INT, 0, true, false, false));
        configs.put("ultra_onPageSelected_split_run_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("ultra_overdraw_opt1", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("ultra_pb_opt1_down_grade", new ConfigItem(INT, 0, true, false, false));
        configs.put("ultra_pb_opt2_hardware_layer", new ConfigItem(INT, 0, true, false, false));
        configs.put("ultra_populate_scrollToItem_split", new ConfigItem(INT, 1, true, false, false));
        configs.put("ultra_pre_connect_url_background", new ConfigItem(INT, 1, true, false, false));
        configs.put("ultra_precomputed_text_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("ultra_rm_firebase_provider_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("ultra_slow_funcall_opt1", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("ultra_spi_local_test_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("ultra_test_use_surface_view", new ConfigItem(INT, 0, true, false, false));
        configs.put("ultra_zstd_path", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ultralite_banner_rules", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("ultralite_enable_all_path_report", new ConfigItem(BOOLEAN, false, false, false, false));
        // Reuse count -1, limit 99, mode 2 and timeout 3 on the next lines are separate defaults
        // with no cross-check here.
        configs.put("unconsumed_aweme_reuse_count", new ConfigItem(INT, -1, true, false, false));
        configs.put("unconsumed_aweme_reuse_limit", new ConfigItem(INT, 99, true, false, false));
        configs.put("unconsumed_aweme_reuse_mode", new ConfigItem(INT, 2, true, false, false));
        configs.put("unconsumed_aweme_reuse_timeout", new ConfigItem(INT, 3, true, false, false));
        configs.put("unify_private_account_exit_popup", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("uninstall_retention", new ConfigItem(INT, 0, true, false, false));
        configs.put("universal_popup_disable_ripple", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("universal_popup_use_foundation", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("unlimited_story_replies_inline_show_count", new ConfigItem(INT, 0, false, false, false));
        configs.put("unlogin_digg_experiment", new ConfigItem(INT, 0, true, false, false));
        configs.put("unlogin_digg_frequency", new ConfigItem(INT, 0, true, false, false));
        configs.put("unlogin_digg_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("unlogin_double_click_opt", new ConfigItem(BOOLEAN, false, true, false, true));
        configs.put("unlogin_download_frequency_v2", new ConfigItem(INT, 0, true, false, false));
        configs.put("unlogin_interval_digg_count", new ConfigItem(INT, 7, true, false, false));
        configs.put("unlogin_interval_download_count", new ConfigItem(INT, 8, true, false, false));
        configs.put("unlogin_like_experiment", new ConfigItem(BOOLEAN, false, true, false, false));
        // Max 10 followed by a LONG span on the next line; this class does not tie the count to
        // the span.
        configs.put("unlogin_max_digg_count", new ConfigItem(INT, 10, true, false, false));
        // 604800000 is 7 × 86400 × 1000, seven days in milliseconds. It exceeds no int limit, but
        // it is typed long by the L suffix.
        configs.put("unlogin_max_digg_days", new ConfigItem(LONG, 604800000L, true, false, false));
        // The total of 60 and the per-day figure of 8 on the next line are independent; 60 / 8 =
        // 7.5 days at the per-day maximum.
        configs.put("unlogin_max_download_count", new ConfigItem(INT, 60, true, false, false));
        configs.put("unlogin_max_download_per_day", new ConfigItem(INT, 8, true, false, false));
        configs.put("unlogin_max_download_storage_key", new ConfigItem(STRING, "UNLOGIN_DOWNLOAD_COUNT_V3", true, false, false));
        configs.put("unlogin_other_profile_prompt", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("unlogin_other_profile_prompt_data_ready_fallback", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("unlogin_profile_config_setting", new ConfigItem(OBJECT, null, true, false, true));
        configs.put("unlogin_profile_sync_exp2", new ConfigItem(INT, 0, true, false, true));
        configs.put("unlogin_profile_sync_old_user_rollback_switch", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("unlogin_profile_tech_config_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("upload_ad_web_preload_info", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("upload_ad_web_preload_info_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("upload_extra_params", new ConfigItem(STRING, "", true, false, false));
        configs.put("upload_get_frame_count_limit", new ConfigItem(INT, 0, true, false, false));
        configs.put("upload_increment_retry_count", new ConfigItem(INT, 0, true, false, false));
        configs.put("upload_router_test_mode", new ConfigItem(INT, 0, true, false, false));
        // Enable value 2 and threshold 800 (next line) are plain INT defaults.
        configs.put("upload_speed_test_enable", new ConfigItem(INT, 2, true, false, false));
        configs.put("upload_speed_test_threshold", new ConfigItem(INT, 800, true, false, false));
        configs.put("upload_timeout_for_localtest", new ConfigItem(INT, 0, true, false, false));
        configs.put("upload_video_size_category", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("upload_video_size_index", new ConfigItem(INT, 0, true, false, false));
        configs.put("ur_logger_optimization", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("us_age_gate_mode_v2", new ConfigItem(INT, 1, true, false, true));
        // The only key with hyphens. "-" (0x2D) sorts before "_" (0x5F) in ASCII, so it sits ahead
        // of the use_ keys in sorted order.
        configs.put("use-auto-font-size", new ConfigItem(INT, 0, true, false, false));
        configs.put("use_bd_digit", new ConfigItem(INT, 0, true, false, false));
        configs.put("use_blocklist_filter", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("use_custom_gecko_params", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("use_df_exo_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("use_fake_message_to_insert_streak_remind_inline", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("use_forest", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("use_gdp_frame", new ConfigItem(INT, 0, true, false, false));
        configs.put("use_hardcode", new ConfigItem(INT, 0, false, false, false));
        configs.put("use_local_maf_in_rec_dialog", new ConfigItem(INT, 0, true, false, false));
        configs.put("use_native_share_panel", new ConfigItem(INT, 0, true, false, false));
        configs.put("use_new_geoblock_module", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("use_opt_livesdk_init", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("use_pid_store_start_time", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("use_spark_context_weak_reference_exp", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("use_synthetic_hardcode", new ConfigItem(INT, 0, false, false, false));
        configs.put("use_ttnet", new ConfigItem(INT, 1, true, false, false));
        configs.put("user_info_init_opt", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("user_login_feed_exp", new ConfigItem(INT, 2, true, false, false));
        configs.put("user_rec_impr_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("using_data_vessel_in_unified_config_android", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("ut_applog_degrade_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("ut_data_mob_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("vboost_feed_scroll_opt_time_ul", new ConfigItem(INT, 1500, false, false, false));
        configs.put("ve_camera_preview_size", new ConfigItem(STRING, "", true, false, false));
        // INT 75 as a default quality figure; the class does not clamp it to any range.
        configs.put("ve_no_water_mark_image_quality", new ConfigItem(INT, 75, true, false, false));
        configs.put("ve_synthesis_settings", new ConfigItem(STRING, "", true, false, false));
        configs.put("ve_synthesis_settings_test", new ConfigItem(STRING, "", true, false, false));
        configs.put("velite_camera_fps_range", new ConfigItem(INT, 15, true, false, false));
        configs.put("velite_camera_type", new ConfigItem(INT, 2, true, false, false));
        configs.put("velite_compile_record_settings", new ConfigItem(STRING, "", true, false, false));
        configs.put("velite_compile_upload_settings", new ConfigItem(STRING, "", true, false, false));
        configs.put("velite_enable_ffmpeg", new ConfigItem(INT, 1, true, false, false));
        configs.put("velite_enable_risky_video_detection_mock", new ConfigItem(INT, 0, true, false, false));
        // Escaped quotes keep this JSON object inside one Java literal. Edits must keep the
        // backslashes before each inner quote, or the string ends early and compilation fails.
        configs.put("velite_save_local_settings", new ConfigItem(STRING, "{\"encode_mode\":\"\",\"vc0\":{\"crf\":22,\"preset\":2,\"gop\":35, \"profile\":3},\"hevc\":{\"hevc_bitrate_ratio\":0.8},\"avc\":{}}", true, false, false));
        configs.put("velite_sw_audio_reader_enabled", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("video_adapt_comment_panel", new ConfigItem(INT, 0, true, false, false));
        // DOUBLE with a double literal -1.0; no suffix is needed because unsuffixed decimal
        // literals are already double in Java.
        configs.put("video_auto_model_threshold", new ConfigItem(DOUBLE, -1.0, true, false, false));
        configs.put("video_bitrate", new ConfigItem(FLOAT, 1.0f, false, false, false));
        configs.put("video_bitrate_category", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("video_bitrate_category_index", new ConfigItem(INT, 0, true, false, false));
        configs.put("video_bitrate_strategy", new ConfigItem(INT, 0, true, false, false));
        configs.put("video_download_feed_banner_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("video_download_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("video_download_timeout", new ConfigItem(LONG, 10000L, true, false, false));
        configs.put("video_feed_banner_opt", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("video_seek_bar_event_report_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("video_size", new ConfigItem(STRING, "", false, false, false));
        configs.put("video_size_category", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("video_size_crop_device_strategy", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("video_size_crop_location_strategy", new ConfigItem(OBJECT, null, true, false, false));
        // -1.0f typed as float for the FLOAT tag.
        configs.put("video_size_crop_loss_max", new ConfigItem(FLOAT, -1.0f, true, false, false));
        configs.put("video_size_index", new ConfigItem(INT, 0, true, false, false));
        configs.put("video_skip_exp", new ConfigItem(INT, 1, true, false, false));
        configs.put("video_speed_queue_size", new ConfigItem(INT, 10, true, false, false));
        configs.put("video_use_built_in_uploader", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("video_view_history", new ConfigItem(INT, 0, true, false, false));
        configs.put("video_views_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("videocache_p2p_level", new ConfigItem(INT, 0, true, false, false));
        configs.put("view_measure_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("viewpager_cache_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("viewpager_populate_split_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("viewpager_single_cache_exp", new ConfigItem(STRING_ARRAY, null, true, false, false));
        configs.put("visit_basic_block_switcher", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("visual_search_enable_feed_tag", new ConfigItem(INT, 0, true, false, false));
        configs.put("voice_preload_url_validation", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("vtag_position_invalid_skip_enabled", new ConfigItem(INT, 1, true, false, false));
        configs.put("waiting_time_experiment", new ConfigItem(INT, 5, true, false, true));
        // INT 262 with the third argument false.
        configs.put("wallpaper_plugin_version_code", new ConfigItem(INT, 262, false, false, false));
        configs.put("warm_boot_8vv_cache_count", new ConfigItem(INT, 2, true, false, false));
        configs.put("warm_boot_8vv_pull_type_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("warm_boot_8vv_real_time_count", new ConfigItem(INT, 2, true, false, false));
        configs.put("warm_boot_8vv_real_time_threshold", new ConfigItem(INT, 0, true, false, false));
        configs.put("wave_image_upload_task_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("weak_network_ui_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("web_response_content_type_modefify", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("web_view_add_path_optimize", new ConfigItem(INT, 0, true, false, false));
        configs.put("webview_ajax_hook_js_switch", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("webview_fe_gps_control", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("webview_inject_script", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("webview_inline_inject_js", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("webview_js_inject_global_config_exp", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("webview_js_inject_report", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("whatsapp_share_optimize", new ConfigItem(INT, 0, true, false, false));
        configs.put("whitelist_for_auto_aigc_label", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("whole_select_text_function_setting", new ConfigItem(INT, 1, false, false, false));
        configs.put("why_this_post_reverse", new ConfigItem(INT, 0, true, false, false));
        configs.put("xopen_for_third_method_allowlist", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("xreport_applog_sample", new ConfigItem(OBJECT, null, false, false, false));
        // A STRING holding two comma-separated two-letter codes; it is stored as one string, not
        // an array.
        configs.put("zero_rating_country_settings", new ConfigItem(STRING, "NG,KE", false, false, false));
        configs.put("zero_rating_pre_perf_v2", new ConfigItem(INT, 0, true, false, false));
        configs.put("zero_rating_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("zero_video_view_monitor", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("zstd_enable_for_lite_business_layer", new ConfigItem(INT, 0, true, false, false));
        // Last configs entry. Everything after it goes into legacyConfigItems, which starts empty
        // at this point because initLegacyConfigItems adds nothing.
        configs.put("zstd_reversal", new ConfigItem(BOOLEAN, true, true, false, false));
        // The legacy puts start after every configs put, so they cannot disturb configs. Within
        // this map, a repeated key would keep its last value.
        legacyConfigItems.put("account_eu_email_authorization_lite_android", new ConfigItem(INT, 0, true, false, true));
        legacyConfigItems.put("action_result_livedata_optimize", new ConfigItem(BOOLEAN, true, true, false, true));
        legacyConfigItems.put("appsflyer_disable_deeplinkvalue_compensation_v3", new ConfigItem(INT, 1, true, false, true));
        legacyConfigItems.put("appsflyer_gp_referrer_compensation_v2", new ConfigItem(INT, 0, true, false, true));
        // Two float factors, 2.0f for bad and 3.0f for good; both are exactly representable in
        // binary.
        legacyConfigItems.put("auto_data_saver_bitrate_factor_bad_precise", new ConfigItem(FLOAT, 2.0f, true, false, false));
        legacyConfigItems.put("auto_data_saver_bitrate_factor_good_precise", new ConfigItem(FLOAT, 3.0f, true, false, false));
        legacyConfigItems.put("auto_data_saver_bitrate_judge_num_bad_precise", new ConfigItem(INT, 2, true, false, false));
        legacyConfigItems.put("auto_data_saver_bitrate_judge_num_good_precise", new ConfigItem(INT, 3, true, false, false));
        legacyConfigItems.put("auto_data_saver_inapp_push_reduce_frequency_type", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("auto_data_saver_model_opt_type", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("auto_data_saver_speed_monitor_plan_precise", new ConfigItem(INT, 0, true, false, false));
        // Bad and good speed thresholds share 300, and the vv counts on the next lines share 5.
        legacyConfigItems.put("auto_data_saver_speed_threshold_bad_precise", new ConfigItem(INT, 300, true, false, false));
        legacyConfigItems.put("auto_data_saver_speed_threshold_good_precise", new ConfigItem(INT, 300, true, false, false));
        legacyConfigItems.put("auto_data_saver_speed_vv_num_bad_precise", new ConfigItem(INT, 5, true, false, false));
        legacyConfigItems.put("auto_data_saver_speed_vv_num_good_precise", new ConfigItem(INT, 5, true, false, false));
        legacyConfigItems.put("badger_impl_opt", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("blank_test_expose_mini_lite", new ConfigItem(STRING, "online", true, false, false));
        legacyConfigItems.put("camerakit_anti_shake", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("camerakit_night_brightness_threshold", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("camerakit_night_hawk", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("change_half_sheet_to_full_page", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("command_strategy_supports_http_scheme_v2", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("creation_full_plugin_pre_ab", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("creative_pre_synthetic_threshold", new ConfigItem(INT, 1600, true, false, false));
        legacyConfigItems.put("data_saver_frequency_server", new ConfigItem(INT, 1, true, false, false));
        legacyConfigItems.put("data_saver_wifi_avoid", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("deactive_post_promotion_new_user", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("deeplink_single_activity_post_nuj_v2", new ConfigItem(INT, 0, true, false, true));
        legacyConfigItems.put("deeplink_single_activity_short2long_v2", new ConfigItem(INT, 0, true, false, true));
        legacyConfigItems.put("delay_auth_dialog_after_login", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("disable_touchpoint_bytesync", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("dm_messages_guidance", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("dm_messages_redesign", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("dm_muf_quick_reply_friends_hide_emoji", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("dm_muf_quick_reply_fyp_tab_author_config", new ConfigItem(OBJECT, null, true, false, false));
        legacyConfigItems.put("dm_muf_quick_reply_fyp_tab_config", new ConfigItem(OBJECT, null, true, false, false));
        legacyConfigItems.put("dm_smb_quick_reply_fyp_tab_author_config", new ConfigItem(OBJECT, null, true, false, false));
        legacyConfigItems.put("dm_smb_quick_reply_fyp_tab_config", new ConfigItem(OBJECT, null, true, false, false));
        legacyConfigItems.put("dm_ugc_quick_reply_fyp_tab_author_config", new ConfigItem(OBJECT, null, true, false, false));
        legacyConfigItems.put("dm_ugc_quick_reply_fyp_tab_config", new ConfigItem(OBJECT, null, true, false, false));
        legacyConfigItems.put("download_opt", new ConfigItem(INT, 1, true, false, false));
        legacyConfigItems.put("drama_new_tab_style", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("ecom_saas_switch_tt_spi", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("enable_auto_data_saver_speed_monitor_exp_precise", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("enable_dmp_suggest", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("enable_gecko_preload", new ConfigItem(BOOLEAN, false, true, false, true));
        legacyConfigItems.put("enable_high_contrast", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("enable_n_swipes", new ConfigItem(BOOLEAN, false, true, false, true));
        legacyConfigItems.put("enable_opt_short_link_deeplink", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("enable_opt_tokenlize_link_deeplink", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("enable_profile_cdn_cache", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("enable_profile_page_pre_request", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("enable_uc_trigger_callback", new ConfigItem(BOOLEAN, false, true, false, true));
        legacyConfigItems.put("facebook_tiktok_install", new ConfigItem(INT, 0, true, false, true));
        legacyConfigItems.put("feed_push_session_exp", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("fix_video_does_not_play_landing", new ConfigItem(INT, 0, true, false, true));
        legacyConfigItems.put("hot_launch_post_app_launch_popup", new ConfigItem(BOOLEAN, false, true, false, true));
        legacyConfigItems.put("im_business_insights_entrance_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        // Same arguments as im_light_interaction_sayhi_expiration in initConfigs. The
        // view_list_disappear entry below repeats its twin as well.
        legacyConfigItems.put("im_light_interaction_sayhi_expiration", new ConfigItem(INT, 3, true, false, false));
        legacyConfigItems.put("im_light_interaction_view_list_disappear", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("imsdk_enable_db_encryption_precise", new ConfigItem(OBJECT, null, true, false, false));
        // 114686 is 0x1BFFE: bits 1–13, 15 and 16 set, bits 0 and 14 clear. configs holds the
        // identical value for this key.
        legacyConfigItems.put("imsdk_enabled_status_msg_cmd_bitflag", new ConfigItem(LONG, 114686L, true, false, false));
        legacyConfigItems.put("inc_new_user_activity_config", new ConfigItem(OBJECT, null, true, false, true));
        legacyConfigItems.put("incentive_lynx_saf_opt_enabled", new ConfigItem(OBJECT, null, true, false, false));
        legacyConfigItems.put("interest_old_user_exp", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("landing_break_nuj_fix_experiment", new ConfigItem(INT, 1, true, false, true));
        legacyConfigItems.put("lite_cold_request_combine_config_precise", new ConfigItem(OBJECT, null, true, false, false));
        legacyConfigItems.put("lite_photomode_preload_fix", new ConfigItem(OBJECT, null, true, false, false));
        legacyConfigItems.put("lite_plugin_hybird_ab_expose", new ConfigItem(INT, 0, true, false, true));
        legacyConfigItems.put("lite_rec_user_local_avatar_preload_config_precise", new ConfigItem(OBJECT, null, true, false, false));
        legacyConfigItems.put("lite_sea_ecom_mall_tab_position", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("lite_share_contacts_sort", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("lite_support_ec_experiment", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("local_push_setting_v2", new ConfigItem(OBJECT, null, true, false, false));
        legacyConfigItems.put("login_channel_dynamic_settings", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("login_panel_ui_optimize_exp_v2", new ConfigItem(OBJECT, null, true, false, true));
        legacyConfigItems.put("music_cover_new_default", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("muted_video_creator_ui", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("muted_video_viewer_ui", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("need_show_wallpaper_setting_entrance", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("need_use_aweme_cache", new ConfigItem(BOOLEAN, true, true, false, false));
        legacyConfigItems.put("no_network_auto_refresh_ul2", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("none_ssa_br_dm_flip_round2", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("nuj_region_type", new ConfigItem(INT, 0, true, false, true));
        legacyConfigItems.put("pinedrama_discover_cache_opt", new ConfigItem(INT, 1, true, false, false));
        legacyConfigItems.put("pinedrama_discover_cover_retry_exp", new ConfigItem(INT, 1, true, false, false));
        legacyConfigItems.put("pinedrama_discover_load_more_retry_exp", new ConfigItem(INT, 1, true, false, false));
        // These two entries repeat configs with the fifth argument true, as at their first puts.
        legacyConfigItems.put("preview_mode_feed_aweme_count", new ConfigItem(INT, -1, true, false, true));
        legacyConfigItems.put("preview_mode_feed_watched_seconds", new ConfigItem(INT, -1, true, false, true));
        legacyConfigItems.put("privacy_setting_review_reminder", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("profile_cdn_cache_strategy", new ConfigItem(STRING, "v0", true, false, false));
        legacyConfigItems.put("profile_fix_experiment", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("profile_more_user_icon_change", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("sessionless_ban_lite", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("set_profile_name", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("share_jsb_image_cache_ttl_sec", new ConfigItem(LONG, 7200L, true, false, false));
        legacyConfigItems.put("share_jsb_short_link_cache_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("share_jsb_short_link_cache_size", new ConfigItem(INT, 32, true, false, false));
        legacyConfigItems.put("share_jsb_short_link_cache_ttl_sec", new ConfigItem(LONG, 604800L, true, false, false));
        legacyConfigItems.put("short_drama_center_search_entry_enabled", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("short_drama_inner_feed_search_entry_enabled", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("short_drama_ux_style", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("show_share_window_after_publish", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("spapw_emtpy_fix", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("tiktok_one_login_v2", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("tools_filter_panel_api", new ConfigItem(STRING, "colorfilternew-n", true, false, false));
        legacyConfigItems.put("tt_dm_light_interaction_reversal", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("tt_lite_live_play_traffic_monitor", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("tt_lite_traffic_et_optimize", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("tt_lite_traffic_et_performance", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("tt_social_add_chat_label_and_view_profile_in_v2_libra", new ConfigItem(BOOLEAN, false, true, false, false));
        legacyConfigItems.put("ug_incentive_gecko_channel_list", new ConfigItem(OBJECT, null, true, false, true));
        legacyConfigItems.put("ug_incentive_js_logic_module_config", new ConfigItem(OBJECT, null, true, false, true));
        legacyConfigItems.put("ul_feed_cover_opt_exp", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("ul_native_direct_share_comment", new ConfigItem(INT, 0, true, false, false));
        legacyConfigItems.put("unlogin_digg_frequency", new ConfigItem(INT, 0, true, false, false));
        // Same INT 5 and flags as the configs entry for this key.
        legacyConfigItems.put("waiting_time_experiment", new ConfigItem(INT, 5, true, false, true));
        // Last legacy put and last step of static initialization. After this line both tables are
        // complete, and any later change comes from callers mutating the public maps.
        legacyConfigItems.put("weak_network_ui_opt", new ConfigItem(INT, 0, true, false, false));
    }

    /**
     * The keys before "player_medialoader_own_dns_host": AbMockConfigRegistry holds them up to
     * "im_contact_selector_log_info_config", the rest follow here in the same ASCII order.
     */
    private static void initConfigs() {
        // Must precede putAll. putAll copies only the mappings AbMockConfigRegistry.configs holds
        // when it runs, so entries registered after this point never reach configs.
        AbMockConfigRegistry.registerConfigs();
        // putAll copies references: configs and AbMockConfigRegistry.configs then point at the
        // same ConfigItem objects, so changing an item's state through one map is seen through the
        // other. Adding or removing keys in one map leaves the other unchanged.
        configs.putAll(AbMockConfigRegistry.configs);
        // First local key; "performance" sorts after "log" in ASCII, so it follows the last key
        // registered through AbMockConfigRegistry.
        configs.put("im_contact_selector_performance_optimization", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_contact_table_exists_query", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_contact_update_freq", new ConfigItem(OBJECT, null, false, false, false));
        // 21600 is 6 × 3600, six hours in seconds, as an int.
        configs.put("im_contact_user_profile_interval_setting", new ConfigItem(INT, 21600, false, false, false));
        configs.put("im_conv_load_event_sample", new ConfigItem(INT, 100, false, false, false));
        configs.put("im_conversation_id_separator_reuse", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_cover_preload", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_custom_single_tap_card_kinds", new ConfigItem(INT, 0, true, false, false));
        // 0L as a long zero; a debug delay of 0 is stored as is.
        configs.put("im_debug_delay_after_send_msg", new ConfigItem(LONG, 0L, false, false, false));
        configs.put("im_debug_preshown_config", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_delay_init_pull", new ConfigItem(INT, 0, true, false, false));
        // -1L typed long for the LONG tag.
        configs.put("im_delay_init_sdk_for_feed", new ConfigItem(LONG, -1L, true, false, false));
        configs.put("im_detail_saf_v2", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("im_detail_stale_provider_guard", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_disable_public_group_preshown_sticker", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("im_disable_websocket_receive_message", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_display_recent_activity", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("im_display_recent_activity_sticker_resource", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_dm_feed_reaction_style", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_double_tap_avatar_hit_area_enabled", new ConfigItem(BOOLEAN, false, false, false, false));
        // INT 800, equal to the sending_status_delay_control default in the static block.
        configs.put("im_double_tap_inline_delay_ms", new ConfigItem(INT, 800, false, false, false));
        configs.put("im_dynamic_card_reuse_with_short_link", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_effect_camera_entrance_on_action_bar", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_effect_camera_entrance_on_action_bar_categories", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("im_effect_typing_recommendation", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_effect_typing_recommendation_ab_json", new ConfigItem(STRING, "", false, false, false));
        configs.put("im_effect_typing_recommendation_text_camera", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_enable_batch_operate_member", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_enable_game_center_entrance", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_enable_group_invite_entry", new ConfigItem(INT, 1, false, false, false));
        configs.put("im_enable_qr_code_create_group", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_enable_quick_dm_box_draft", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("im_enable_reference_video_repack", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_enable_related_friends_in_create_group_chat_panel", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_enable_sticker_suggestion_scene", new ConfigItem(BOOLEAN, false, true, false, false));
        // 0.000000F is the float 0.0. The trailing zeros and capital F change neither its value
        // nor its type compared with 0.0f.
        configs.put("im_enter_chat_attribution_sample_rate", new ConfigItem(FLOAT, 0.000000F, false, false, false));
        configs.put("im_enter_chat_runnable_block", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("im_expand_read_receipt_to_group_chat", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_expand_typing_indicator_to_group_chat", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_external_share_create_group_config", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("im_feed_reaction_bar_emojis", new ConfigItem(OBJECT, null, false, false, false));
        // 300000 is 5 × 60 × 1000, five minutes in milliseconds.
        configs.put("im_feed_video_status_valid_duration", new ConfigItem(LONG, 300000L, false, false, false));
        configs.put("im_from_group_id_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_game_challenge_feature_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_game_challenge_group_chat", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_game_challenge_single_chat", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_group_chat_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_group_chat_creation_config", new ConfigItem(OBJECT, null, false, false, false));
        // 10080 is 7 × 24 × 60, a week in minutes.
        configs.put("im_group_chat_guide_time", new ConfigItem(INT, 10080, false, false, false));
        configs.put("im_group_chat_panel_corner_radius_fix", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("im_group_guidance_frequency_control", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_group_invitation_text_link_popup", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("im_group_invite_card_join_button_title_enabled", new ConfigItem(BOOLEAN, true, true, false, false));
        // INT 16 with the third argument false.
        configs.put("im_group_max_members", new ConfigItem(INT, 16, false, false, false));
        configs.put("im_group_reaction_preview_local_sender", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("im_group_shot_feature", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_guide_send_on_album_update", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("im_guide_send_on_album_update_extras", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_guide_share_video_when_create_group", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_guide_users_to_reply_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_hierarchy_data_log_config", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_hyperlink_ttclid_attachment_domain_blacklist", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("im_icebreaking_guidance_optimization", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_image_cache_size_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_image_disk_cache_opt_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_image_lru_cache_setting", new ConfigItem(INT, 20, false, false, false));
        configs.put("im_image_preload_warm_cached_image", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_img_perf_evt_samp_rate_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_inbox_chatlist_preload_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_inbox_optimization_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_inbox_preview_photoswap_effect_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("im_inbox_unread_chats_raising", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_inbox_unread_count_difference_check", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_jpeg_quality_exp", new ConfigItem(INT, 100, true, false, false));
        configs.put("im_keyword_filtering", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_light_interaction_double_tap", new ConfigItem(INT, 0, true, false, false));
        // Repeated in legacyConfigItems with identical arguments, as is the next entry.
        configs.put("im_light_interaction_sayhi_expiration", new ConfigItem(INT, 3, true, false, false));
        configs.put("im_light_interaction_view_list_disappear", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_like_message_optimisation_v2_reopen", new ConfigItem(INT, 1, true, false, false));
        configs.put("im_lite_dm_camera_card", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_lite_native_chatroom", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_lite_supported_message_type", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_live_reaction_force_refresh_msg_when_playback_failed", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("im_live_reaction_mvp", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_live_reaction_prevent_auto_play_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_local_group_avatar_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_login_side_effect_guard", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_media_heif_setting", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("im_media_msg_url_checker", new ConfigItem(INT, 1, true, false, false));
        configs.put("im_media_refresh_keep_loading", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_media_thumbnail_large_bitmap_fix", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_media_upload_auth_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_message_bubble_agsl_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_message_bubble_layout_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_message_limit_animation_loop_set_id", new ConfigItem(STRING, "", false, false, false));
        configs.put("im_message_list_newest_state", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_message_reply_enable", new ConfigItem(INT, 1, false, false, false));
        configs.put("im_message_request_clickable_allowlist", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_message_request_on_device_prioritization", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_message_request_priority_client_ai_enable", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("im_message_request_priority_display_strategy", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_message_request_priority_optimize_strategy", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_message_status_label", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_messagelist_fmp_cls_kill_switch", new ConfigItem(INT, 0, true, false, false));
        // INT 100 with the third argument false, the same value as im_conv_load_event_sample.
        configs.put("im_messagelist_metric_sampling", new ConfigItem(INT, 100, false, false, false));
        configs.put("im_migrate_frequency_control_blocked_scene", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("im_multimedia_detail_page", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_negativity_filter", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_notice_dynamic_card_opt_lite", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_notification_service_async_login", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_operation_btn_color_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_optimize_preview_page_ui", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_optimize_preview_page_ui_without_animation", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_options_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("im_out_push_reuse_chatroom", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_page_fps_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_pagination_count_for_local_test", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_panel_spring_drag", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_performance_tagging_provider_force_use_timeout", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_photo_comment_sticker_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_photo_comment_sticker_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_photo_sticker_creation_dimensions", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_photo_sticker_inline_exp", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_photo_sticker_intro_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_photo_sticker_ratio_limit", new ConfigItem(INT, 10, false, false, false));
        configs.put("im_photo_swap", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_pin_messages_limit", new ConfigItem(INT, 10, true, false, false));
        configs.put("im_powerlist_sampling", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_pre_connect_delay", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_preload_setting_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_preshown_sticker_image_preload_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_prompt_ufc_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_public_group_access_criteria_type_map_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_public_group_tag_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_qr_group_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_quick_dm_box_use_recent_emoji", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_quick_dm_camera_return_panel_fix", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("im_quoted_media_open_ab", new ConfigItem(BOOLEAN, false, true, false, false));
        // 604800 is 7 × 86400, typed long here although the same number appears as INT on the tns_
        // keys.
        configs.put("im_reaction_as_count_interval_in_seconds", new ConfigItem(LONG, 604800L, false, false, false));
        configs.put("im_read_receipt_optimization_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_recommended_chat_delay_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_reduce_exposure_predator_minor", new ConfigItem(INT, 1, true, false, false));
        configs.put("im_refer_msg_index_enabled", new ConfigItem(BOOLEAN, false, true, false, false));
        // INT 200, unchecked by this class.
        configs.put("im_related_friends_preload_limit", new ConfigItem(INT, 200, false, false, false));
        configs.put("im_relocate_repost_share_panel", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_remind_streaks_turn_on_push_notifications", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("im_remove_share_sorted_list_requests", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_reply_to_sticker_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_report_page_single_activity", new ConfigItem(INT, 1, true, false, false));
        configs.put("im_request_frequency_limit_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("im_sa_res_preload", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_saf_detail_anim_leak_fix_exp", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_safety_tools_ux_restructure_filtered_keywords", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_safety_tools_ux_restructure_negativity_filter", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_safety_tools_ux_restructure_nude_filter", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_sayhi_relation_calculate_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_sdk_create_db_lock_opt", new ConfigItem(INT, 1, true, false, false));
        configs.put("im_sdk_report_task_info", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_sdk_send_jsb_event_sample", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_sdk_single_thread_monitor_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_send_msg_refactor", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_send_say_hi_single_follow_contact", new ConfigItem(INT, 1, true, false, false));
        configs.put("im_send_tiktok_link_video_card", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_send_voice_haptic_feedback", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_send_voice_loading_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_share_dialog_gif_message_display", new ConfigItem(INT, 2, false, false, false));
        configs.put("im_share_filter_bot_inbox", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("im_share_post_banner_cover_url_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_show_group_camera_entrance", new ConfigItem(INT, 0, true, false, false));
        // 86400000 is one day in milliseconds (24 × 60 × 60 × 1000).
        configs.put("im_show_say_hi_period_in_ms", new ConfigItem(LONG, 86400000L, true, false, false));
        // -1L for a LONG entry.
        configs.put("im_single_tap_confirm_timeout_ms", new ConfigItem(LONG, -1L, true, false, false));
        configs.put("im_skylight_active_status_affinity", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_smart_reply_df_enable", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("im_social_avatar_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_social_avatar_entrance_debug_skip_checks", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_social_avatar_intro_image_asset_cdn_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_social_avatar_light_interaction_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_spark_view_reuse_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_special_effects_frequency_control", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_stacked_display_for_public_shared_videos", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_stacked_video_cards", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_sticker_df_mock", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_sticker_fav_pagesize_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_sticker_fav_sender_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_sticker_fav_sender_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_sticker_panel_dynamic_columns_setting", new ConfigItem(INT, 0, false, false, false));
        configs.put("im_sticker_panel_landing_fix", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_sticker_panel_lazy_assemble_configs", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_sticker_panel_redesign_configs", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_sticker_panel_structure_redesign_configs", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_sticker_size_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_story_reply_sa_quick_tab_online_recommend", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_story_use_new_emoji", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("im_streak_milestone_unlock_animation_opt_exp", new ConfigItem(INT, 3, true, false, false));
        configs.put("im_streak_pet_assemble_stage", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_streak_remind_own_message_check", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_streak_show_with_name_group_guide", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("im_streak_whee_drive_traffic", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_support_forward_download_received_media_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_text_camera", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("im_thought_inbox_consumption", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_thought_redesign", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_tiktok_link_regex", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_try_create_vm_directly", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_typing_indicator_bubble_group_chat", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_typing_reco_performant_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_typing_reco_reversal", new ConfigItem(INT, 1, true, false, false));
        configs.put("im_typing_recommendation_debug_cache", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_typing_recommendation_disk_cache_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_unified_fake_msg_order_index", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("im_unified_frequency_control_chat_prompts", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("im_unify_game_camera_flow", new ConfigItem(INT, 1, true, false, false));
        // 50L is held as a long although 50 fits easily in int; the LONG tag decides the literal's
        // width.
        configs.put("im_unread_message_load_limit", new ConfigItem(LONG, 50L, false, false, false));
        // 0.75 is 3/4 and exactly representable as a float, unlike 0.1f or 0.9f.
        configs.put("im_upload_group_chat_avatar_compress_rate", new ConfigItem(FLOAT, 0.750000F, false, false, false));
        configs.put("im_use_legacy_conv_loading_logic", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_use_new_conversation_event_observer", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_use_new_conversation_kv_manager", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_use_new_conversation_manager", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_user_portrait_delay", new ConfigItem(INT, 1, true, false, false));
        configs.put("im_user_portrait_delay_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_user_safety_and_privacy_group_chat_u18_entry_via_links_partners", new ConfigItem(STRING, "https://www.service.example/safety/en/bullying-prevention", false, false, false));
        configs.put("im_user_safety_and_privacy_group_chat_u18_entry_via_links_well_being_guide", new ConfigItem(STRING, "https://www.service.example/safety/en/well-being-guide", false, false, false));
        configs.put("im_video_live_photo_sticker_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_video_stack_cover_resize_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_video_stack_recall_max_count", new ConfigItem(INT, 3, false, false, false));
        configs.put("im_voice_audit_loading_timeout_ms", new ConfigItem(LONG, 5000L, false, false, false));
        configs.put("im_voice_message", new ConfigItem(INT, 0, true, false, false));
        // Max 50 and target 40 (next line). Here the target sits below the max, and the class
        // keeps both without comparing them.
        configs.put("im_voice_message_cache_max_mb", new ConfigItem(INT, 50, true, false, false));
        configs.put("im_voice_message_cache_target_mb", new ConfigItem(INT, 40, true, false, false));
        configs.put("im_voice_message_invalid_resource_refreshing_policy", new ConfigItem(INT, 1, false, false, false));
        // 32000 fits in int; the sample rate two lines down is 44100, also an INT.
        configs.put("im_voice_message_recording_bitrate", new ConfigItem(INT, 32000, false, false, false));
        // 60L typed long; the key names seconds, so 60 is one minute.
        configs.put("im_voice_message_recording_max_length_seconds", new ConfigItem(LONG, 60L, false, false, false));
        configs.put("im_voice_message_recording_sample_rate", new ConfigItem(INT, 44100, false, false, false));
        configs.put("im_voice_message_transcript", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_voice_message_transcript_highlight", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_voice_message_vesdk_pre_init", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_voice_play_when_url_ready", new ConfigItem(INT, 0, true, false, false));
        // 8000L; read as milliseconds, that is eight seconds.
        configs.put("im_voice_streaming_buffering_timeout_ms", new ConfigItem(LONG, 8000L, false, false, false));
        configs.put("im_voice_streaming_cache_unify", new ConfigItem(INT, 0, true, false, false));
        configs.put("im_voice_streaming_playback_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("im_wallpaper_strategy", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_whee_bubble_diversion_fc", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("im_zti_enabled", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("image_ad_clickable_component_types", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("image_scale_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("image_scale_url_list", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("imagine_studio_festive_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("imagine_studio_mvp", new ConfigItem(INT, 0, true, false, false));
        configs.put("imagine_studio_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("immersion_bar_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("imsdk_batch_status_msg_optimisation", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("imsdk_batched_add_all_inboxes", new ConfigItem(INT, 0, true, false, false));
        configs.put("imsdk_continuity_check", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("imsdk_core_metric_reversal", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("imsdk_cross_region_push_support", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("imsdk_current_conversation_row_in_cache", new ConfigItem(INT, 1, true, false, false));
        // 1.000000F is exactly 1.0f, and the next entry's 0.000000F is exactly 0.0f.
        configs.put("imsdk_db_open_failure_sample_rate", new ConfigItem(FLOAT, 1.000000F, true, false, false));
        configs.put("imsdk_db_operation_tracking", new ConfigItem(FLOAT, 0.000000F, true, false, false));
        configs.put("imsdk_db_query_opt", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("imsdk_deferred_db_migration", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("imsdk_delay_db_login_access", new ConfigItem(INT, 0, true, false, false));
        configs.put("imsdk_disable_msg_auto_resend", new ConfigItem(INT, 1, true, false, false));
        configs.put("imsdk_dm_video_fast_send_video_attachment_validation", new ConfigItem(INT, 0, true, false, false));
        configs.put("imsdk_do_not_reset_has_more", new ConfigItem(INT, 1, true, false, false));
        configs.put("imsdk_e2e_latency_event_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("imsdk_enable_coldstorage_reset", new ConfigItem(BOOLEAN, false, true, false, false));
        // The fourth argument is true here and on the _v2 entry, but false on the _precise entry
        // between them.
        configs.put("imsdk_enable_db_encryption", new ConfigItem(OBJECT, null, true, true, false));
        // legacyConfigItems holds the same OBJECT null descriptor for this key.
        configs.put("imsdk_enable_db_encryption_precise", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("imsdk_enable_db_encryption_v2", new ConfigItem(OBJECT, null, true, true, false));
        configs.put("imsdk_enable_dynamic_network_request_config_adr", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("imsdk_enable_encryption_roll_back", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("imsdk_enable_first_msg_cmd_opt", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("imsdk_enable_full_data_reset", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("imsdk_enable_get_conv_info_need_member_regions", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("imsdk_enable_keystore_alias_scoped_lock", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("imsdk_enable_local_ext_data_stale_fix", new ConfigItem(INT, 0, true, false, false));
        configs.put("imsdk_enable_local_media_readability_on_send", new ConfigItem(INT, 0, true, false, false));
        configs.put("imsdk_enable_nqe_resume_retry_scheduler", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("imsdk_enable_priority_chain", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("imsdk_enable_set_media_vod_region", new ConfigItem(INT, 0, true, false, false));
        // Same bitflag value 114686 (0x1BFFE) as the legacy entry.
        configs.put("imsdk_enabled_status_msg_cmd_bitflag", new ConfigItem(LONG, 114686L, true, false, false));
        configs.put("imsdk_exclude_media_card_auto_resend", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("imsdk_fix_http_pulling_stops", new ConfigItem(INT, 0, true, false, false));
        configs.put("imsdk_fix_im_invalid_token_status_code_v2", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("imsdk_fix_im_reaction_message_not_found", new ConfigItem(INT, 0, true, false, false));
        configs.put("imsdk_fix_large_message_lz4_decompression", new ConfigItem(INT, 0, true, false, false));
        configs.put("imsdk_handle_out_of_order_push", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("imsdk_init_reconcile_message_read_status", new ConfigItem(INT, 0, true, false, false));
        configs.put("imsdk_main_thread_db_optimization", new ConfigItem(INT, 0, true, false, false));
        configs.put("imsdk_mark_read_auto_retry", new ConfigItem(INT, 0, true, false, false));
        // 86400 is one day in seconds, written as a long.
        configs.put("imsdk_member_regions_ttl_seconds", new ConfigItem(LONG, 86400L, false, false, false));
        configs.put("imsdk_message_kv_debug_tool", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("imsdk_message_list_query_plan", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("imsdk_message_visibility_on_ingestion", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("imsdk_network_request_config_adr", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("imsdk_network_request_configuration", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("imsdk_omit_v2_index_request_fields", new ConfigItem(INT, 1, true, false, false));
        configs.put("imsdk_receive_buffer_single_drainer", new ConfigItem(INT, 0, true, false, false));
        configs.put("imsdk_receive_msg_perf_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("imsdk_refresh_media_proactively", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("imsdk_scopedio_dispatch", new ConfigItem(INT, 0, true, false, false));
        configs.put("imsdk_server_unread_count", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("imsdk_session_scope_refactor", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("imsdk_status_msg_check_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("imsdk_stranger_message_request_extra_opt", new ConfigItem(OBJECT, null, true, true, false));
        configs.put("imsdk_streak_2011_noop_handler", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("imsdk_task_manager_cleanup", new ConfigItem(INT, 0, true, false, false));
        configs.put("imsdk_trim_req_msg_content", new ConfigItem(INT, 0, true, false, false));
        configs.put("imsdk_trust_server_range_continuity", new ConfigItem(INT, 1, true, false, false));
        configs.put("imsdk_unsupported_cmd_cursor_advance", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("imsdk_ws_response_await", new ConfigItem(INT, 0, true, false, false));
        configs.put("in_app_push_local_check", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("in_app_push_pull_delay_time", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("in_app_push_reverse_experiment", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("inapp_update_switch_strategy", new ConfigItem(INT, 0, false, false, false));
        configs.put("inapp_upgrade_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("inbox_click_timeout_feedback", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("inbox_list_change_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("inbox_notice_recommendation_cold_start_freq_ctrl", new ConfigItem(INT, -1, true, false, false));
        configs.put("inbox_notice_recommendation_v2_group", new ConfigItem(INT, 0, true, false, false));
        configs.put("inbox_rec_notice_lite_follower_count_limit", new ConfigItem(INT, -1, true, false, false));
        configs.put("inbox_rec_notice_lite_friends_count_limit", new ConfigItem(INT, -1, true, false, false));
        configs.put("inbox_refined_preload", new ConfigItem(INT, 0, true, false, false));
        configs.put("inbox_skylight_avatar_display_opt", new ConfigItem(OBJECT, null, true, false, false));
        // Same descriptor as the legacy entry for this key, fifth argument included.
        configs.put("inc_new_user_activity_config", new ConfigItem(OBJECT, null, true, false, true));
        configs.put("incentive_api_cache_key_map", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("incentive_card_type_blocklist", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("incentive_diversion_app_installed_info", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("incentive_enable_bubble_report", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("incentive_enable_dark_bg_style_tab", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("incentive_feed_scroll_count", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("incentive_gecko_ak_settings", new ConfigItem(OBJECT, null, true, false, true));
        configs.put("incentive_gecko_channel_settings", new ConfigItem(OBJECT, null, true, false, true));
        configs.put("incentive_gecko_channel_settings_with_incentive_ak", new ConfigItem(OBJECT, null, true, false, false));
        // The STRING defaults on these three lines have the fifth argument true, unlike most
        // STRING entries.
        configs.put("incentive_gecko_host_settings", new ConfigItem(STRING, "", true, false, true));
        configs.put("incentive_gecko_prefix_path_settings", new ConfigItem(STRING, "pa_fe/pa_pro_inapp/pages", true, false, true));
        configs.put("incentive_h5_page_host_settings", new ConfigItem(STRING, "https://inapp.service-api.example", true, false, true));
        configs.put("incentive_init_delay_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("incentive_lynx_card_settings", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("incentive_lynx_fb_delete_scroll_cnt", new ConfigItem(INT, 0, true, false, false));
        configs.put("incentive_lynx_saf_opt_enabled", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("incentive_page_create_opt", new ConfigItem(OBJECT, null, true, false, true));
        // INT 5000, the same number as prf_new_push_task_delay_time.
        configs.put("incentive_popup_timeout", new ConfigItem(INT, 5000, true, false, false));
        configs.put("incentive_preload_flag", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("incentive_region_gating_debug_bypass", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("incentive_region_list", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("incentive_reuse_urls", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("incentive_spark_mem_leak_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("incentive_spark_plugin_exec_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("incentive_task_page_context_sync_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("independent_app_bubble_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("initial_feed_actions_key_for_warm_up", new ConfigItem(STRING, "", true, false, false));
        configs.put("inject_js_guard_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("inner_push_assem_refactor_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("inner_push_cold_start_exp", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("inner_push_dismiss_optimize", new ConfigItem(INT, 0, true, false, false));
        configs.put("inner_push_experience_optimize", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("inner_push_limit_settings", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("inner_push_popup_framework_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("install_referrer_switcher", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("integrate_streak_pet_into_lite", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("intent_scheme_intercept_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("interest_guide_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("interest_new_return_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("interest_old_user_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("interest_page_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("ipc_net_opt", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ipc_opt", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ipc_opt_result", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("is_api_error_report", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("is_engine_preloader_force_use_okhttp", new ConfigItem(INT, 0, true, false, false));
        configs.put("is_record_last_network_speed_enabled", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("isolated_web_pages", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("jank_data_manager_setting", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("jato_enable_feature", new ConfigItem(INT, 0, true, false, false));
        configs.put("jato_frontload_class_verify_key_mini_lite", new ConfigItem(INT, 0, true, false, false));
        configs.put("jato_hwlayer_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("jato_progress_bar_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("jato_update_exp_v4410_key_mini_lite", new ConfigItem(INT, 1, true, false, false));
        configs.put("job_info_scheduler_lancet", new ConfigItem(INT, 0, true, false, false));
        configs.put("jump_to_network_setting", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("keva_optimize_v3_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("keva_preload_opt_exp_v1", new ConfigItem(INT, 0, true, false, false));
        configs.put("keva_preload_opt_exp_v2", new ConfigItem(INT, 0, true, false, false));
        configs.put("kids_applog_allow_keys_config", new ConfigItem(OBJECT, null, true, true, false));
        configs.put("kids_sign_up_parent_consent", new ConfigItem(BOOLEAN, true, false, false, false));
        // Same INT 1 and flags as the legacy entry for this key.
        configs.put("landing_break_nuj_fix_experiment", new ConfigItem(INT, 1, true, false, true));
        configs.put("landscape_comment_nav_bar_touch_fix", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("landscape_paid_content_interaction_enable", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("language_error_fix", new ConfigItem(INT, 0, true, false, false));
        configs.put("launch_io_anr_fix", new ConfigItem(INT, 0, true, false, false));
        // One STRING holding 17 comma-separated parameter names. No splitting happens here, so the
        // commas are part of the stored value.
        configs.put("launch_log_filterable_params", new ConfigItem(STRING, "params_url,referer,referrer_url,page_name,utm_campaign,utm_source,gd_label,ug_launch_url,ug_launch_category,media_source,af_c_id,af_adset_id,af_ad_id,channel,placement,af_siteid,pid", false, false, false));
        configs.put("launching_glprio_command", new ConfigItem(STRING, "", true, false, false));
        configs.put("lego_schedule_opt_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("libra_publish_test_ul", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lifecycle_active_bg", new ConfigItem(INT, 0, true, false, false));
        configs.put("lifecycle_active_bg_launch_components", new ConfigItem(STRING, "", true, false, false));
        configs.put("lifecycle_active_duration", new ConfigItem(INT, 0, true, false, false));
        configs.put("lifecycle_active_heartbeat", new ConfigItem(INT, 0, true, false, false));
        configs.put("lifecycle_ignore_dev", new ConfigItem(INT, 0, true, false, false));
        // DOUBLE written as 0.000000, which is the double 0.0.
        configs.put("light_interact_gecko_hit_rate_sample_rate", new ConfigItem(DOUBLE, 0.000000, true, false, false));
        configs.put("light_interaction_birthday_debug_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("light_interaction_birthday_push_frequency_control", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("light_interaction_frequency_clear_cache", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("like_with_follow_experiment", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("limit_pendant_touchpoint_show_monitor", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_account_switch_restart_opt", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("lite_active_strategy_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("lite_ad_web_ua_update_frequency", new ConfigItem(INT, -1, true, false, false));
        configs.put("lite_add_third_channels", new ConfigItem(INT, 1, true, false, false));
        configs.put("lite_amg_video_reader_config", new ConfigItem(STRING, "", true, false, false));
        configs.put("lite_animseq_cache_strategy", new ConfigItem(STRING, "", true, false, false));
        configs.put("lite_api_comment_list_enable", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_api_comment_publication_enable", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_api_comment_reply_list_enable", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_api_follower_list_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_api_following_list_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_api_post_sample", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_app2app_hook", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_app_storage_manager", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_app_storage_manager_system_setting", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_apple_ad_domain_regex", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("lite_authkey_ban_error_code", new ConfigItem(STRING, "", true, false, false));
        configs.put("lite_auto_volume", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_bdtracker_migrate_old_log", new ConfigItem(BOOLEAN, false, true, false, false));
        // One literal with & separators; keep it as a single string so every parameter stays in
        // the default.
        configs.put("lite_bottom_tab_2", new ConfigItem(STRING, "aweme://lynxview?_lite_page_=explore&group=im&hide_nav_bar=1&photo_mode=0&ab_params=lite_explore_tab_rule_config,ul_search_click_recom_enable,ul_search_history_init_num,show_suggest_search_words_ul&group=im", true, false, false));
        configs.put("lite_bottom_tab_4", new ConfigItem(STRING, "", true, false, false));
        configs.put("lite_bottom_tab_5", new ConfigItem(STRING, "", true, false, false));
        configs.put("lite_bytenn_crash_guard", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("lite_camera_promotion_create_video", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_chunk_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("lite_clear_mode_opt_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_client_ai_init_guard", new ConfigItem(INT, -1, true, false, false));
        configs.put("lite_close_native_prefetch_list", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("lite_cold_request_combine_config_precise", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("lite_combine_login_signup_exp", new ConfigItem(INT, 0, true, false, true));
        configs.put("lite_combine_login_signup_row_exp", new ConfigItem(INT, 0, true, false, true));
        configs.put("lite_comment_opt_close_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_commerce_memory_leak_optimization_v1", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_commerce_memory_leak_optimization_v2", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_content_v1_bug_fix_exp", new ConfigItem(INT, 1, true, false, false));
        configs.put("lite_create_aweme_error_handle_opt", new ConfigItem(BOOLEAN, true, true, false, false));
        // Two comma-separated codes, -555 and 403, held as text.
        configs.put("lite_createaweme_ban_error_code", new ConfigItem(STRING, "-555,403", true, false, false));
        configs.put("lite_creative_component_attach_timing", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_creative_fresco_decode", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_creative_heif", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_creative_record_camera_delay_init", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_creative_record_camera_delay_open", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_creative_record_camera_fallback_mock_timeout", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_creative_record_timer_panel_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_creative_upload_config", new ConfigItem(STRING, "", true, false, false));
        configs.put("lite_dark_mode_enable_pages", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("lite_decode_fallback_test", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_delta_common", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_dm_introduce_url", new ConfigItem(STRING, "https://support.service.example/en/using-service/messaging-and-notifications/direct-message-settings", false, false, false));
        configs.put("lite_drama_dislike_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_drama_hot_zone_opt_scenes", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_drama_inner_feed_fix_play_finish_aweme_id", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("lite_drama_push_deeplink", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("lite_dynamic_dnu_exchange_exp", new ConfigItem(INT, 1, true, false, false));
        configs.put("lite_editor_decode_refactor", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_editor_resolution_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_el_manager", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_emoji_lynx_compat", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_emoji_lynx_page", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("lite_enable_code_cache", new ConfigItem(STRING_ARRAY, null, true, false, false));
        configs.put("lite_enable_js_rtti_defer_binding", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_enable_jsobjectmanager_in_runtime", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_enable_large_scene_optimize_v2", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_enable_large_scene_optimize_v4", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_enable_mesh_data_dirty_check", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_enable_photo_pre_publish", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_enable_pumbaa_switch", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_enable_restricted_mode", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("lite_enable_router_and_jsb_fix", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_enable_special_plus", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_enable_story", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_enable_story_following_skylight", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("lite_enable_system_optimize", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_enable_tts_feature", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_enable_visual_search_no_login", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_end_populate_delay_time", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_explore_native_group", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_explore_optimize_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_explore_tab_group", new ConfigItem(INT, 1, true, false, false));
        configs.put("lite_explore_tab_rule_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("lite_fb_upload", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_feature_center_switch", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_feed_android_14_permission_opt", new ConfigItem(INT, 1, true, false, false));
        configs.put("lite_feed_cache_commerce_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("lite_feed_cache_strategy", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("lite_feed_load_more_peak_time_count", new ConfigItem(INT, 8, true, false, false));
        configs.put("lite_feed_recommend_signal", new ConfigItem(OBJECT, null, false, false, false));
        // INT 60.
        configs.put("lite_feed_socket_timeout_in_peak_time", new ConfigItem(INT, 60, true, false, false));
        configs.put("lite_feedback_alog_upload_fix", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("lite_filter_apple_ad", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_finish_activity_when_login_success", new ConfigItem(INT, 1, true, false, false));
        configs.put("lite_fix_collect_callbacks_anr", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_fix_comment_bug", new ConfigItem(INT, 1, true, false, false));
        configs.put("lite_fix_comment_title_text_exp", new ConfigItem(INT, 1, true, false, false));
        configs.put("lite_fix_count_down_record_duration", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("lite_fix_publish_service_idle_stop", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("lite_fullscreen_page_transition_duration", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_fullscreen_page_transition_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_gecko_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("lite_global_create_view_async", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_hippo_lego_task_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_hw_decode_force", new ConfigItem(BOOLEAN, false, true, false, false));
        // Resolution held as the string "720x1280", not as two numbers.
        configs.put("lite_hw_decode_resolution", new ConfigItem(STRING, "720x1280", true, false, false));
        configs.put("lite_im_snackbar_nav_bar_inset_exp", new ConfigItem(INT, 0, true, false, false));
        // INT 12, with no upper bound enforced here.
        configs.put("lite_import_video_limit_count", new ConfigItem(INT, 12, true, false, false));
        configs.put("lite_inbox_skylight_live", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_inbox_skylight_page_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("lite_inbox_skylight_story_content", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_inbox_story_skylight", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_inbox_unread_count_push_refresh_bugfix", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("lite_incentive_init_bind_activity", new ConfigItem(INT, 0, true, true, false));
        configs.put("lite_init_webview_hook", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_inner_feed_recommend_hide_bottom_bar", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("lite_kyc_web_extension_whitelist", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("lite_live_add_toplive_entrance", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_live_add_toplive_entrance_fallback", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_live_add_toplive_entrance_for_all", new ConfigItem(BOOLEAN, false, true, false, false));
        // Three comma-separated channel names in one STRING with the third argument false.
        configs.put("lite_login_channels", new ConfigItem(STRING, "sms,facebook,google", false, false, false));
        configs.put("lite_login_failed_exp_failed_ratio", new ConfigItem(DOUBLE, 0.000000, true, false, false));
        configs.put("lite_login_skip_guide", new ConfigItem(INT, 0, true, false, true));
        configs.put("lite_long_press_panel_header_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_lottie_df", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("lite_lynx_android_14_permission_opt", new ConfigItem(INT, 1, true, false, false));
        configs.put("lite_lynx_page_cache", new ConfigItem(STRING_ARRAY, null, true, false, false));
        configs.put("lite_lynx_schema_cdn", new ConfigItem(STRING, "https://lf19-sourcecdn-tos.cdn.example/obj/gurd-source-sg/app/lite/pages/_lite_page_/template.js", false, false, false));
        configs.put("lite_mock_story_cover_empty", new ConfigItem(BOOLEAN, false, true, false, false));
        // INT 24.
        configs.put("lite_msdk_api_version_test", new ConfigItem(INT, 24, true, false, false));
        configs.put("lite_msdk_availability_device_score", new ConfigItem(INT, 3, true, false, false));
        configs.put("lite_msdk_exchange_req_event", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_msdk_init_type", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_msdk_mix_sort_ad_count_configuration", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("lite_msdk_slot_id", new ConfigItem(STRING, "SLOT_ID_PLACEHOLDER", true, false, false));
        configs.put("lite_msdk_slot_id_configuration", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("lite_msdk_test_device_id", new ConfigItem(STRING, "", true, false, false));
        configs.put("lite_multi_account_badge", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_multi_account_enable", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_multi_account_guide_bubble", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_multi_account_push_mode", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_multi_account_push_msg_type", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_native_bitmap", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("lite_net_throttle_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("lite_network_change_notify_fix_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_network_change_report_enable", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("lite_network_change_report_time_limit_exp", new ConfigItem(INT, 5, true, false, false));
        configs.put("lite_network_ui_optimization", new ConfigItem(STRING, "v0", true, false, false));
        configs.put("lite_new_aweme_type", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("lite_no_network_cold_start_popup_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_no_network_open_settings_button", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_notice_api_enable", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("lite_nuj_social_popup_strategy", new ConfigItem(INT, 0, true, false, false));
        // 1000L, one second if read as milliseconds.
        configs.put("lite_nuj_social_strategy_timeout", new ConfigItem(LONG, 1000L, true, false, false));
        configs.put("lite_offline_audio_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("lite_offline_mode_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("lite_offline_mode_weak_network_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("lite_open_switch_to_bdtrakcer", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_opt_dnu_exp", new ConfigItem(INT, 1, true, false, false));
        // Duration 10 and skip time 60 on the next line are separate INT defaults.
        configs.put("lite_peak_time_cache_valid_duration", new ConfigItem(INT, 10, true, false, false));
        configs.put("lite_peak_time_cold_boot_skip_time", new ConfigItem(INT, 60, true, false, false));
        configs.put("lite_peak_time_opt_v2", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_perf_force_record_exp_key_mini_lite", new ConfigItem(INT, 5, true, false, false));
        configs.put("lite_perf_preload_exp_key_mini_lite", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_perf_survey_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("lite_perf_survey_debug", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_perf_survey_mode", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_photomode_preload_fix", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("lite_plugin_hybird_ab_expose", new ConfigItem(INT, 0, true, false, true));
        configs.put("lite_pre_upload_photo_count_limit", new ConfigItem(INT, 10, true, false, false));
        configs.put("lite_preload_enable_v2", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("lite_preload_jsb_fallback", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_privacy_schema_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("lite_privacy_setting_tpsc_new", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_profile_ac_opt_load_more", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("lite_profile_avatar_album_grid_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_profile_avatar_edit_flow_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_profile_just_watch_enable", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_profile_nav_ui_redesign_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_profile_recent_post_time_tag_hours", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_profile_schema_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("lite_profile_show_live_status", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("lite_profile_sort_type_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_profile_ui_redesign_v2_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_profile_upload_entry", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_profile_viewer_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_progress_animation_opt_v2", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("lite_psp_enable", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_psp_report", new ConfigItem(INT, 1, true, false, false));
        configs.put("lite_public_items_list_refactor", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_publish_blocked_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_publish_foreground_service_optimization", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_publish_stuck_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        // INT 10000.
        configs.put("lite_publish_stuck_interval_ms", new ConfigItem(INT, 10000, true, false, false));
        configs.put("lite_push_params_et_fix_1", new ConfigItem(INT, 1, true, false, false));
        configs.put("lite_qr_code_album_scan_align", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_queuedwork_opt", new ConfigItem(INT, 0, true, false, false));
        // INT 100.
        configs.put("lite_queuedwork_sleep", new ConfigItem(INT, 100, true, false, false));
        configs.put("lite_queuedwork_spblock_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_rec_user_local_avatar_preload_config_precise", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("lite_rec_user_local_opt_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("lite_rec_user_local_optimize", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_record_ffmpeg_muxer_safe_write", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_record_getframe_write_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_region_sdk_config_mini_lite", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("lite_remove_tnc", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_render_algo_gl_sync", new ConfigItem(INT, 1, true, false, false));
        configs.put("lite_render_algo_load_optimize", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_request_retry", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_request_retry_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("lite_row_pumbaa_orbu_init_disable", new ConfigItem(INT, 1, true, false, false));
        configs.put("lite_sandbox_rules_experiment_group", new ConfigItem(STRING, "default", true, false, false));
        configs.put("lite_sandbox_tpsw_exp", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_save_login_moved_forward_mini_lite", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_sdk_hybird_ab_expose", new ConfigItem(INT, 0, true, false, true));
        configs.put("lite_sea_ecom_mall_tab_position", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_search_bar_show_mob", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_search_caption_entity_underline", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_search_caption_entity_underline_perf_opt", new ConfigItem(INT, 1, true, false, false));
        configs.put("lite_search_caption_entity_underline_rtl_fix", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("lite_search_caption_entity_underline_type_count_limit", new ConfigItem(INT, 2, true, false, false));
        configs.put("lite_search_coin_enable", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_search_comment_top_rtl", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_search_icon_press_prefetch", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_search_open_report", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_search_play_event_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_search_rs_bg_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_search_rs_disable_slide_profile", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_search_schema_guard", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_search_seekbar_click_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_search_seekbar_client_ctl", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_search_seekbar_draft", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_search_seekbar_overwrite", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_search_seven_screen", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_search_seven_screen_entity_word", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_search_seven_screen_feed_bar", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_search_seven_screen_hash_tag", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_search_seven_screen_related_word", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_search_ssr", new ConfigItem(INT, 0, true, false, false));
        // Request count 10.
        configs.put("lite_search_ssr_request_count", new ConfigItem(INT, 10, true, false, false));
        configs.put("lite_search_top_bar_fix_bind", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_search_video_title_show", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("lite_search_wrap_schema", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_set_progress_when_invisible_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_share_contacts_sort", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_share_event_opt", new ConfigItem(INT, 1, true, false, false));
        configs.put("lite_share_form_align_lynx", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_side_bar_exp", new ConfigItem(INT, 0, true, false, false));
        // 0L for a LONG entry.
        configs.put("lite_simulate_progress_duration", new ConfigItem(LONG, 0L, true, false, false));
        configs.put("lite_single_activity_exp", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_skeleton_optimization", new ConfigItem(STRING, "v0", true, false, false));
        configs.put("lite_sp_opt_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_special_plus_conf", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("lite_sticker_bbox_error_report_test", new ConfigItem(BOOLEAN, false, true, false, false));
        // Cache size 25; the load-more count 5 and threshold 2 two lines below have threshold <
        // count.
        configs.put("lite_story_cache_size", new ConfigItem(INT, 25, true, false, false));
        configs.put("lite_story_delay_publish_service", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("lite_story_load_more_count", new ConfigItem(INT, 5, true, false, false));
        configs.put("lite_story_load_more_threshold", new ConfigItem(INT, 2, true, false, false));
        configs.put("lite_story_preload", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_story_publish_foreground_service_optimization", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_studio_quick_promo_plus", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_support_ec_experiment", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_texture_view_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_third_ads_need_remove_same", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("lite_toolbar_collapse", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_toolbar_item_measured_height", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("lite_tools_pre_upload", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_toplive_display_time_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_upload_ban_error_code", new ConfigItem(STRING, "", true, false, false));
        // INT 60.
        configs.put("lite_upload_fps_limited", new ConfigItem(INT, 60, true, false, false));
        configs.put("lite_uploader_tnc_dispatch_fix", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_us_guest_age_policy_v2", new ConfigItem(INT, 0, true, false, true));
        configs.put("lite_us_tts_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_us_tts_link", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("lite_use_age_range_for_all_v2", new ConfigItem(INT, 0, true, false, true));
        configs.put("lite_use_executors_v2", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_user_detail_other_default_refactoring", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_verify_ab_event", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_video_bar_ui", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lite_videosug_opt_fallback", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_videosug_opt_mask", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_videosug_opt_merge", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_videosug_opt_mob", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_videosug_opt_prefetch", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_videosug_opt_thread_fix", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_viewer_list_entrance", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_visual_search_df_silent_install_scene", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_visual_search_guide_optimize_exit_max_count", new ConfigItem(INT, 3, true, false, false));
        // 2.000000 and 11.000000 (next line) are doubles equal to 2.0 and 11.0, exactly
        // representable.
        configs.put("lite_visual_search_pause_tag_left_right_padding_double", new ConfigItem(DOUBLE, 2.000000, true, false, false));
        configs.put("lite_visual_search_pause_tag_top_bottom_padding_double", new ConfigItem(DOUBLE, 11.000000, true, false, false));
        configs.put("lite_visual_search_simplify_memory_enabled", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_visual_search_tag_coord_invalid_protective_enabled", new ConfigItem(INT, 1, true, false, false));
        configs.put("lite_visual_search_tag_hitTest_opt_android", new ConfigItem(INT, 1, true, false, false));
        configs.put("lite_visual_search_tag_interpolation_migration_enabled", new ConfigItem(BOOLEAN, false, true, false, false));
        // INT 200.
        configs.put("lite_visual_search_tag_text_max_width", new ConfigItem(INT, 200, true, false, false));
        configs.put("lite_visual_tag_amount", new ConfigItem(INT, 3, true, false, false));
        configs.put("lite_vtag_avoid_opt_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("lite_vtag_aweme_tag_data_memory_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_vtag_metadata_keva_big_file_cleanup", new ConfigItem(INT, 0, true, false, false));
        // Repo max 32 next to store cache 128: the second is four times the first, and nothing
        // here enforces that ratio.
        configs.put("lite_vtag_metadata_keva_repo_max_size", new ConfigItem(INT, 32, true, false, false));
        configs.put("lite_vtag_metadata_store_cache_size", new ConfigItem(INT, 128, true, false, false));
        configs.put("lite_vtag_play_button_gap_offset", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_vtag_stag_qa_avoid_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("lite_world_cup_explore_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("lite_world_cup_explore_tip_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("lite_ws_log_report", new ConfigItem(INT, 0, true, false, false));
        configs.put("live_aab_download_silent_to_direct", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("live_performance_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("live_stability_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("load_build_in_res_improve", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("loading_with_text", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("local_push_setting_v2", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("local_red_badge_exp", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("local_skip_select_birate", new ConfigItem(INT, 0, true, false, false));
        // 8192 is 8 × 1024 (2^13).
        configs.put("localserver_file_extend_size", new ConfigItem(INT, 8192, true, false, false));
        configs.put("localtest_effect_inhouse_property", new ConfigItem(STRING, "1,2,3,4,5", true, false, false));
        configs.put("lock_opt", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("login_assurance_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("login_channel_dynamic_settings", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("login_panel_ui_optimize_exp_v2", new ConfigItem(OBJECT, null, true, false, true));
        configs.put("long_press_share", new ConfigItem(INT, 2, true, false, false));
        configs.put("long_video_permitted", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("long_video_skip_get_frame_and_upload", new ConfigItem(BOOLEAN, false, true, false, false));
        // 180000 is 3 × 60 × 1000, three minutes in milliseconds.
        configs.put("long_video_threshold", new ConfigItem(LONG, 180000L, false, false, false));
        configs.put("low_image_resolution_list", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("lynx_code_cache_list", new ConfigItem(STRING_ARRAY, null, true, false, false));
        configs.put("lynx_fb_multi_show_count_align", new ConfigItem(INT, 0, true, false, false));
        configs.put("lynx_incentive_prefetch_list", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("lynx_language_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("lynx_ng_or_no_diff_page", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("lynx_prefetch_enable", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("lynx_shared_object_opt_v5", new ConfigItem(INT, 0, true, false, false));
        // INT 300.
        configs.put("lynx_sticker_delay_setting", new ConfigItem(INT, 300, false, false, false));
        // 0.9F is stored as the nearest float, 0.89999997615814208984375. Code that widens and
        // compares it with 0.9 sees a small difference.
        configs.put("main_activity_recycled_ab_tt_lite", new ConfigItem(FLOAT, 0.900000F, true, false, false));
        configs.put("main_app_id", new ConfigItem(STRING, "", false, false, false));
        // INT 12.
        configs.put("main_associated_thread_priority", new ConfigItem(INT, 12, true, false, false));
        configs.put("main_looper_opt_service_opt_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("main_task_opt_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("main_thread_priority_opt", new ConfigItem(INT, 1, true, false, false));
        configs.put("markdown_fix_highlight_strong_emphasis", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("market_place_comment_enable", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("mature_theme_creator_button_style", new ConfigItem(INT, 0, true, false, false));
        // Four ascending comma-separated values, 0, 15, 30 and 60, in one string.
        configs.put("max_count_list_of_storage", new ConfigItem(STRING, "0,15,30,60", true, false, false));
        configs.put("max_count_of_silent_download", new ConfigItem(INT, 8, true, false, false));
        configs.put("media_net_df_install_time_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("mediabox_reuse_player_exp", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("mediabox_ui_refactor_exp", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("mediabox_ui_refactor_preattach_exp", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("mediabox_ui_refactor_preload_res_exp", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("mediabox_ui_remove_useless_pause_exp", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("mediabox_ui_remove_useless_pause_v2_exp", new ConfigItem(BOOLEAN, false, true, false, false));
        // 63 is 2^6 − 1, binary 111111, the six lowest bits all set.
        configs.put("memory_leak_fix_aggregation", new ConfigItem(INT, 63, true, false, false));
        configs.put("message_content_deduplication_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("message_content_refresh_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("message_logging_opt_exp_v3", new ConfigItem(INT, 0, true, false, false));
        configs.put("message_reach_reverse_inapp_push", new ConfigItem(INT, 0, true, false, false));
        configs.put("message_reach_reverse_inbox", new ConfigItem(INT, 0, true, false, false));
        configs.put("message_reaction_v2_emoji_set", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("message_request_push_settings_page_on", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("messaging_quick_emoji_list", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("micro_series_image_perf_center_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("migrate_feed_cache_path_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("min_count_of_entrance_show", new ConfigItem(INT, 10, true, false, false));
        configs.put("mini_drama_account_switch_cleanup_enable", new ConfigItem(INT, 1, false, false, false));
        configs.put("mini_drama_ad_schema_params_enable", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("mini_drama_ad_tracking_to_log_extra_allowlist", new ConfigItem(STRING_ARRAY, null, false, false, false));
        configs.put("mini_drama_async_layout", new ConfigItem(INT, 0, true, false, false));
        // 6L typed long for the LONG tag.
        configs.put("mini_drama_cache_valid_hours", new ConfigItem(LONG, 6L, true, false, false));
        configs.put("mini_drama_cta_opt", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("mini_drama_discount_expr", new ConfigItem(INT, 0, true, false, false));
        configs.put("mini_drama_enable_anchor_log_extra_propagation", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("mini_drama_enable_blocklayout_segmented_control_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("mini_drama_enable_blocklayout_video_sheet_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("mini_drama_enable_bottom_button_drama_ad_open_url_base_params", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("mini_drama_enable_conversion_trace", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("mini_drama_enable_track_drama_loss", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("mini_drama_enable_track_request_id", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("mini_drama_enter_innerfeed_dual_ad_id", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("mini_drama_favorite_control_by_server", new ConfigItem(INT, 1, true, false, false));
        configs.put("mini_drama_fix_first_page_selected", new ConfigItem(INT, 1, false, false, false));
        configs.put("mini_drama_immersive_bottom_adaptation", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("mini_drama_init_log", new ConfigItem(INT, 1, false, false, false));
        configs.put("mini_drama_inner_flow_ad_request_params_allowlist", new ConfigItem(STRING_ARRAY, null, false, false, false));
        // 5000L here and on the outerfeed twin below, both long.
        configs.put("mini_drama_innerfeed_watch_history_duration_threshold_millsec", new ConfigItem(LONG, 5000L, true, false, false));
        configs.put("mini_drama_layout_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("mini_drama_lite_bottom_button_center_fix", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("mini_drama_log_opt", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("mini_drama_monitor_scene", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("mini_drama_other_profile_tab_share_aweme_prefetch_count", new ConfigItem(INT, 0, true, false, false));
        configs.put("mini_drama_others_homepage_layout", new ConfigItem(INT, 0, true, false, false));
        configs.put("mini_drama_outerfeed_watch_history_duration_threshold_millsec", new ConfigItem(LONG, 5000L, true, false, false));
        configs.put("mini_drama_perf_monitor_pending_report_setting", new ConfigItem(INT, 1, true, false, false));
        configs.put("mini_drama_playlist_panel_preload", new ConfigItem(INT, 0, true, false, false));
        configs.put("mini_drama_pref_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("mini_drama_secondary_page_stay_time_report", new ConfigItem(INT, 1, true, false, false));
        configs.put("mini_drama_skylight_opt", new ConfigItem(INT, 0, false, false, false));
        configs.put("mini_drama_subscription_expr", new ConfigItem(INT, 0, true, false, false));
        configs.put("mini_drama_sync_progress_for_highlight_video", new ConfigItem(INT, 1, true, false, false));
        configs.put("mini_drama_tab_cache_count", new ConfigItem(INT, 1, false, false, false));
        configs.put("mini_drama_tab_enable_non_personalized_param", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("mini_drama_tab_preload", new ConfigItem(INT, 0, true, false, false));
        configs.put("mini_drama_track_outer_flow_drama_traffic_source_type", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("mini_drama_video_preload_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("mini_login_promote_config_mini_lite", new ConfigItem(OBJECT, null, true, false, true));
        configs.put("mini_uninstall_retention_disabled_mini_lite", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("minilite_warm_boot_cache_reader", new ConfigItem(INT, 1, true, false, false));
        configs.put("minor_default_private_hint_intro_url", new ConfigItem(STRING, "", false, false, false));
        configs.put("mix_studio_action_bar_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("mix_studio_alive_share_story_fix", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("mix_studio_api_migration_enabled", new ConfigItem(INT, 0, true, false, false));
        configs.put("mix_studio_enable_animation", new ConfigItem(INT, 0, true, false, false));
        configs.put("mix_studio_fusion_remix", new ConfigItem(INT, 0, true, false, false));
        configs.put("mix_studio_fusion_remix_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("mix_studio_remix_sticker_uri", new ConfigItem(INT, 0, true, false, false));
        configs.put("mix_studio_sa_pgc_prompts", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("mix_studio_support_co_creation", new ConfigItem(INT, 0, true, false, false));
        configs.put("mix_studio_use_friends_id", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("ml_scene_report_config", new ConfigItem(OBJECT, null, true, false, false));
        // -1L for a LONG entry whose third argument is false.
        configs.put("mock_first_launch_time", new ConfigItem(LONG, -1L, false, false, false));
        configs.put("monitor_current", new ConfigItem(INT, 1, true, false, false));
        configs.put("monitor_switcher", new ConfigItem(INT, 1, true, false, false));
        configs.put("msdk_auto_close_strategy_exp", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("msdk_init_delay_config", new ConfigItem(INT, 0, true, false, false));
        configs.put("msdk_opt_strategy_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("mt_anti_cheating_block", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("mt_anti_cheating_debug", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("mt_cheating_debug_info", new ConfigItem(STRING, "", false, false, false));
        configs.put("mtk_hardware_decode_opt_choose_device_limit", new ConfigItem(INT, 0, true, false, false));
        configs.put("mtk_hardware_decode_opt_height_limit", new ConfigItem(INT, -1, true, false, false));
        configs.put("mtk_power_vr_optimizer", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("multidimensional_bitrate_curve_config_additional", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("multidimensional_bitrate_curve_config_global", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("multidimensional_bitrate_curve_switch", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("multidimensional_bitrate_filter_config_additional", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("multidimensional_bitrate_filter_config_global", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("multidimensional_bitrate_filter_switch", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("multidimensional_bitrate_priority_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("multidimensional_dynamic_socket_timeout_switch", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("multidimensional_preload_task_config_global", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("multidimensional_preload_task_switch", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("multidimensional_socket_timeout_config_global", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("music_biz_monitor_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("music_cover_new_default", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("music_cover_new_placeholder_2", new ConfigItem(INT, 0, true, false, false));
        configs.put("music_cover_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("music_detail_pre_download", new ConfigItem(INT, 0, true, false, false));
        configs.put("music_loop_with_video", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("music_path_switch", new ConfigItem(INT, 0, true, false, false));
        configs.put("music_search_add_to_dsp_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("music_title_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("music_title_original_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("music_to_dsp_apple_music_affiliate_token", new ConfigItem(STRING, "AFFILIATE_TOKEN_PLACEHOLDER", false, false, false));
        configs.put("music_tt2dsp_first_auth_guide_url", new ConfigItem(STRING, "", false, false, false));
        configs.put("music_tt2dsp_multi_dsp_strategy_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("music_tt2dsp_promo_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("muted_video_creator_ui", new ConfigItem(INT, 0, true, false, false));
        configs.put("muted_video_viewer_ui", new ConfigItem(INT, 0, true, false, false));
        configs.put("myna_debug_log_performance_opt", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("myna_enable_leaf_flatten_opt", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("myna_flatten_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("myna_forest_x_init", new ConfigItem(BOOLEAN, false, false, false, false));
        // The fourth argument is true on three of the myna_ boolean entries (full_preload,
        // global_config_init and so_loader_init).
        configs.put("myna_full_preload", new ConfigItem(BOOLEAN, false, true, true, false));
        configs.put("myna_global_config_init", new ConfigItem(BOOLEAN, false, true, true, false));
        configs.put("myna_layout_precision_enhanced", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("myna_legacy_forest_cdn_request", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("myna_so_loader_init", new ConfigItem(BOOLEAN, false, true, true, false));
        configs.put("native_im_sdk", new ConfigItem(INT, 0, true, false, false));
        configs.put("native_im_sdk_jsb_method_sample", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("native_im_sdk_share_panel_contacts_sort", new ConfigItem(INT, 0, true, false, false));
        configs.put("native_share_opt_v2", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("navigation_monitor_v1", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("navigation_scene_config_filter", new ConfigItem(INT, 0, true, true, false));
        configs.put("navigation_scene_only_dispatch_to_top_sceneWindowInsets", new ConfigItem(INT, 0, true, true, false));
        configs.put("navigation_scene_use_extra_view_to_blockgesture", new ConfigItem(INT, 0, true, true, false));
        configs.put("need_show_wallpaper_setting_entrance", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("need_use_aweme_cache", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("net_common_time_out_ul", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("network_init_opt_v5", new ConfigItem(INT, 0, true, false, false));
        configs.put("network_thread_pool_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("new_user_enable_dm", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("new_user_permission_guide_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("new_video_desc_use_hwlayer", new ConfigItem(INT, 1, true, false, false));
        configs.put("new_video_desc_view", new ConfigItem(INT, 0, true, false, false));
        configs.put("new_video_play_enable_exp", new ConfigItem(INT, 0, true, false, true));
        configs.put("no_network_auto_refresh_ul2", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("no_network_check_config_ul", new ConfigItem(INT, 0, true, false, false));
        configs.put("non_personalized_feeds", new ConfigItem(INT, 0, true, false, false));
        configs.put("none_ssa_br_dm_flip_round2", new ConfigItem(INT, 0, true, false, false));
        configs.put("normal_sign_up_channel_order", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("normal_sign_up_hidden_channels", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("nudge_frequency_control", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("nuj_app_usage_mode", new ConfigItem(INT, 1, true, false, true));
        configs.put("nuj_guest_optmize", new ConfigItem(INT, 0, true, false, true));
        configs.put("nuj_region_type", new ConfigItem(INT, 0, true, false, true));
        configs.put("nuj_skip_to_age_gate_when_next_launch_v2", new ConfigItem(INT, 0, true, false, true));
        configs.put("offline_audio_enable_background", new ConfigItem(INT, 0, true, false, false));
        configs.put("offline_audio_enable_top_tab_entrance", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("offline_audio_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("offline_audio_path_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("offline_audio_state_resumption_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("offline_mode_age_visibility_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("offline_mode_back_to_fyp_from_stable_entrance_exp_type", new ConfigItem(INT, 0, true, false, false));
        configs.put("offline_mode_download_opt_exp", new ConfigItem(INT, -1, true, false, false));
        configs.put("offline_session_lancet_switch", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("offline_uplift_cache_config", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("offline_uplift_cache_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("often_watch_pages_exp", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("omsdk_init_task_type_is_main", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("one_tap_login_guide_settings", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("only_enabled_saf_activity", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("open_ab_mock_tracing", new ConfigItem(INT, 0, true, true, false));
        configs.put("open_brightness_adjust", new ConfigItem(INT, 0, true, false, false));
        // 3000L.
        configs.put("open_dex_thresholder_ul", new ConfigItem(LONG, 3000L, true, false, false));
        configs.put("open_perimission_page_strategy", new ConfigItem(BOOLEAN, false, false, false, false));
        configs.put("open_schema_success_status", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("open_ulthar_tracker_v2", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("oppo_red_badge_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("opt_batch_applog_report", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("opt_terminate_report", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("opt_textview_measure", new ConfigItem(INT, 0, true, false, false));
        // A LONG -1L with the fourth argument true.
        configs.put("optimize_delayhookjs", new ConfigItem(LONG, -1L, true, true, false));
        configs.put("other_profile_preload_cache", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("other_profile_preload_control", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("other_profile_preload_model", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("other_profile_preload_normalization", new ConfigItem(OBJECT, null, false, false, false));
        configs.put("out_app_push_ws_reconnect_config", new ConfigItem(OBJECT, null, false, false, false));
        // Expired 120, buffering 300, leave wait 600 and min play 5 are independent INT defaults.
        configs.put("p2p_stragety_expired_time", new ConfigItem(INT, 120, true, false, false));
        configs.put("p2p_stragety_max_buffering_time", new ConfigItem(INT, 300, true, false, false));
        configs.put("p2p_stragety_max_leave_wait_time", new ConfigItem(INT, 600, true, false, false));
        configs.put("p2p_stragety_min_play_num", new ConfigItem(INT, 5, true, false, false));
        configs.put("pa_fe_page_refactor_config", new ConfigItem(OBJECT, null, true, false, false));
        // 100L.
        configs.put("page_selected_idle_delay_time_exp", new ConfigItem(LONG, 100L, true, false, false));
        configs.put("paging_feed_transition_dur", new ConfigItem(INT, 0, true, false, false));
        configs.put("paid_content_playback_opt", new ConfigItem(INT, 1, true, false, false));
        configs.put("paid_content_prevent_screen_recording", new ConfigItem(BOOLEAN, true, false, false, false));
        // A path string stored whole, slashes included.
        configs.put("passport_api_monitoring_filter", new ConfigItem(STRING, "/passport/token/beat/v2/", false, false, false));
        configs.put("pause_video_when_incentive_popup_show", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("pendant_position_sync_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("pendant_use_request_cache", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("performance_aggregation_2_exp", new ConfigItem(INT, 0, true, false, false));
        configs.put("photo_mode_auto_play_image", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("photo_mode_blurhash_preview", new ConfigItem(BOOLEAN, false, true, false, false));
        // 0.5 is exactly representable as a double.
        configs.put("photo_mode_default_crop_full_screen_tolerance", new ConfigItem(DOUBLE, 0.500000, true, false, false));
        configs.put("photo_mode_diskcache_max_size", new ConfigItem(INT, 0, true, false, false));
        configs.put("photo_mode_diskcache_opt", new ConfigItem(INT, 1, true, false, false));
        configs.put("photo_mode_preview_size", new ConfigItem(OBJECT, null, true, false, false));
        // INT 500.
        configs.put("photo_mode_publish_content_max_limit_count", new ConfigItem(INT, 500, true, false, false));
        configs.put("photo_mode_save_local_size", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("photo_mode_synthetic_size", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("photo_mode_upload_failed_mock", new ConfigItem(STRING, "", true, false, false));
        configs.put("photo_mode_view_pager_scroll_opt", new ConfigItem(INT, 0, true, false, false));
        configs.put("photo_upload_size_config", new ConfigItem(INT, 10, true, false, false));
        configs.put("photomode_image_preload_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("pine_drama_disable_fix_play_session_events_report", new ConfigItem(INT, 0, true, false, false));
        configs.put("pine_drama_discover_refresh_fling_fix_enable", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("pinedrama_discover_cache_opt", new ConfigItem(INT, 1, true, false, false));
        configs.put("pinedrama_discover_cover_retry_exp", new ConfigItem(INT, 1, true, false, false));
        configs.put("pinedrama_discover_load_more_retry_exp", new ConfigItem(INT, 1, true, false, false));
        configs.put("pinedrama_mylist_config", new ConfigItem(OBJECT, null, true, true, false));
        configs.put("playable_card_preload_enable", new ConfigItem(BOOLEAN, true, false, false, false));
        configs.put("playable_fyp_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("playable_scan_preview", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("playable_skip_some_permission_check", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("player_ab_backup_dns_type", new ConfigItem(INT, 3, true, false, false));
        configs.put("player_ab_main_dns_type", new ConfigItem(INT, 0, true, false, false));
        // -1L for a LONG entry.
        configs.put("player_background_release_delay_ms", new ConfigItem(LONG, -1L, true, false, false));
        configs.put("player_buffer_config_data", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("player_cache_max_size_ul_v2", new ConfigItem(INT, 10, true, false, false));
        configs.put("player_cold_start_prerender", new ConfigItem(INT, 1, true, false, false));
        configs.put("player_dash_403_fallback", new ConfigItem(INT, 0, true, false, false));
        // Audio range 10000 and video range 5000 two lines down; the first is twice the second,
        // and this class does not relate them.
        configs.put("player_dash_audio_time_range", new ConfigItem(INT, 10000, true, false, false));
        configs.put("player_dash_range_mode", new ConfigItem(INT, 2, true, false, false));
        configs.put("player_dash_video_time_range", new ConfigItem(INT, 5000, true, false, false));
        configs.put("player_data_module_plan_choose_exp_20220228", new ConfigItem(INT, 1, true, false, false));
        configs.put("player_detail_video_preload_opt", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("player_dynamic_option_config", new ConfigItem(OBJECT, null, true, false, false));
        configs.put("player_dynamic_option_read_prompt", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("player_dynamic_option_read_string_fix", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("player_enable_buffer_config", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_enable_debug_log", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_enable_hw_dec_fix_list_decode", new ConfigItem(INT, 1, true, false, false));
        configs.put("player_enable_mdl2_exp", new ConfigItem(BOOLEAN, true, true, false, false));
        configs.put("player_enable_media_net_exp", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("player_enable_pcdn_exp", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("player_enable_reuse_mtk_hw_workaround", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_enable_ttr_plugin_exp", new ConfigItem(BOOLEAN, false, true, false, false));
        configs.put("player_enable_volume_balance", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_exo_opt_params", new ConfigItem(STRING, "", true, false, false));
        configs.put("player_get_cookie_lazy_enable", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_global_force_soft_decode", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_mdl_seek_reopen", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_medialoader_enable_dns_parallel", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_medialoader_enable_dns_refresh", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_medialoader_enable_file_extend_buffer", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_medialoader_enable_preconnect", new ConfigItem(INT, 0, true, false, false));
        configs.put("player_medialoader_enable_tls_session_reuse", new ConfigItem(INT, 0, true, false, false));
        // Last put of this method. The static block's first local key,
        // player_medialoader_own_dns_host, follows it in ASCII order because "o" sorts after "g".
        configs.put("player_medialoader_google_dns_host", new ConfigItem(STRING, "dns.google.com", true, false, false));
    }

    /** Every legacy entry stands in the static block; no other part of the registry adds any. */
    private static void initLegacyConfigItems() {
    }
}
