package app.core;

import com.google.gson.l;

/**
 * Holds a single static entry point and declares no fields. Everything it does goes through the
 * object handed to that method.
 */
public final class FeatureFlagDefaults
{

    /**
     * Takes one json object and passes that same reference, unchanged, to every reader call in
     * sequence. This method neither checks it for null nor reads from it itself, so any handling
     * of a null, empty or partly filled object is left to the readers. The calls run strictly one
     * after another with no try/catch. If any reader throws, the exception leaves this method and
     * every key listed after the failing one is not reached.
     */
    public static void putFlagDefaults(final l json)
    {
        // Keys from here down run in ascending byte order of their names. Digits and '_' sort
        // before lowercase letters, so "tt2dsp_" comes before "tt_" and "preload_" before
        // "preloader_". With that order any near-duplicate key lands next to the new one, and each
        // key string here appears once.
        readInt("player_dash_403_fallback", json);
        readInt("player_dash_audio_time_range", json);
        readInt("player_dash_range_mode", json);
        readInt("player_dash_video_time_range", json);
        readInt("player_data_module_plan_choose_exp_20220228", json);
        readJson("player_detail_video_preload_opt", json);
        readJson("player_dynamic_option_config", json);
        readBoolean("player_dynamic_option_read_prompt", json);
        readBoolean("player_dynamic_option_read_string_fix", json);
        readInt("player_enable_buffer_config", json);
        // Named like a switch but read with readInt, so it is carried as a number rather than true
        // or false. Two lines down, player_enable_mdl2_exp goes through readBoolean. Moving a key
        // from one reader to another changes the kind of value passed on for it.
        readInt("player_enable_debug_log", json);
        readInt("player_enable_hw_dec_fix_list_decode", json);
        readBoolean("player_enable_mdl2_exp", json);
        readBoolean("player_enable_media_net_exp", json);
        readBoolean("player_enable_pcdn_exp", json);
        readInt("player_enable_reuse_mtk_hw_workaround", json);
        readBoolean("player_enable_ttr_plugin_exp", json);
        readInt("player_enable_volume_balance", json);
        // Parameters carried as one string rather than through readJson. Any structure inside it
        // is not parsed in this method.
        readString("player_exo_opt_params", json);
        readInt("player_get_cookie_lazy_enable", json);
        readInt("player_global_force_soft_decode", json);
        readInt("player_mdl_seek_reopen", json);
        readInt("player_medialoader_enable_dns_parallel", json);
        readInt("player_medialoader_enable_dns_refresh", json);
        readInt("player_medialoader_enable_file_extend_buffer", json);
        readInt("player_medialoader_enable_preconnect", json);
        readInt("player_medialoader_enable_tls_session_reuse", json);
        readString("player_medialoader_google_dns_host", json);
        readString("player_medialoader_own_dns_host", json);
        readInt("player_medialoader_preconnect_num", json);
        readInt("player_medialoader_tls_version", json);
        readBoolean("player_mob_enable_stop_info_exp", json);
        readBoolean("player_mtk_bytevc1_block_list_remove_6765_exp", json);
        readInt("player_net_buffering_threshold_exp", json);
        readBoolean("player_network_speed_persist_opt_enable", json);
        readInt("player_new_list_soft_decode_num", json);
        readInt("player_option_cache", json);
        readBoolean("player_page_change_resume_exp", json);
        readInt("player_plan_choose_exp_20220228", json);
        // The key string is passed exactly as written. Changing any letter, even one that looks
        // like a slip, passes a different key.
        readInt("player_play_start_time_storge_opt", json);
        readJson("player_preload_light_weight_config_exp", json);
        readJson("player_preload_threshold_exp", json);
        readInt("player_preload_v3", json);
        readInt("player_prerender_buffer_trigger_enable", json);
        // A percentage read with readInt, so it carries whole percents only. Fractional sampling
        // keys such as resource_loader_sample use readFloat.
        readInt("player_prerender_buffered_percent", json);
        readInt("player_prerender_check_cache_size", json);
        readInt("player_prerender_cover_need", json);
        readInt("player_prerender_download_done_check_enable", json);
        // player_prerender_enable and player_prerender_enable_exp on the next line are separate
        // keys, both read with readInt. This method never combines them.
        readInt("player_prerender_enable", json);
        readInt("player_prerender_enable_exp", json);
        readInt("player_prerender_first_frame_check_enable", json);
        readInt("player_prerender_need_check_cache", json);
        readInt("player_prerender_need_scroll_check_cache", json);
        readBoolean("player_prerender_surface_slow_set_fix", json);
        // The only player_* key read with readLong. The name gives no unit, so no conversion
        // happens here.
        readLong("player_progress_update_interval", json);
        readInt("player_reset_when_stop", json);
        readInt("player_reuse_engine", json);
        readInt("player_schedule_on_render", json);
        readInt("player_scroll_prerender_enable", json);
        readInt("player_sdk_loading_opt_foreground", json);
        readInt("player_show_cover_when_unselected", json);
        readInt("player_skip_find_stream_info", json);
        readInt("player_software_decode_block_opt_enable_exp", json);
        readInt("player_speed_algo_exp", json);
        readBoolean("player_sr_ignore_resolution_limit", json);
        // Height is read before width only because of name order. The two sizes are separate int
        // keys with no link made here.
        readInt("player_sr_max_height", json);
        readInt("player_sr_max_width", json);
        readBoolean("player_start_play_water_block_enable", json);
        readBoolean("player_start_play_water_block_onleave_enable", json);
        readJson("player_startup_preload_config_exp", json);
        readJson("player_startup_preload_play_order_exp", json);
        readInt("player_super_resolution_algorithm_type", json);
        readInt("player_tls_earlydata_enable", json);
        readInt("player_ttr_load_threshold", json);
        readJson("player_type_v2", json);
        readJson("player_unified_ab_config", json);
        readInt("player_use_codecpool", json);
        readInt("player_use_native_render_soft_decode", json);
        readBoolean("player_use_video_texture_renderer", json);
        // The "_reverse" key is separate from the one above. Both are booleans, and this method
        // does not tie their values together.
        readBoolean("player_use_video_texture_renderer_reverse", json);
        readInt("player_v3_mtk_bytevc1_reuse_enable", json);
        readInt("player_v3_mtk_pool_core_size", json);
        readInt("player_v3_mtk_pool_max_size", json);
        readInt("player_v3_mtk_session_pool_size", json);
        readInt("player_v3_mtk_session_reuse_enable", json);
        // The pool sizes here and the matching mtk_* sizes above are read as independent ints.
        // Nothing here passes one set's value to the other.
        readInt("player_v3_pool_core_size", json);
        readInt("player_v3_pool_max_size", json);
        readInt("player_v3_session_pool_size", json);
        readInt("player_v3_session_reuse_codec_type_enable", json);
        readInt("player_v3_session_reuse_enable", json);
        readInt("player_v3_single_reuse_h264_enable", json);
        readInt("player_v3_up_force_enable", json);
        readInt("player_v3_up_mtk_enable", json);
        readJson("player_volume_balance_data", json);
        // One of the few keys read with readFloat.
        readFloat("player_volume_loud_unity_exp", json);
        readJson("playtime_ml", json);
        readInt("pns_agegate_sdk_v2_edit_existing", json);
        readInt("pns_agegate_sdk_v2_enabled", json);
        readJson("pns_api_inventory_android", json);
        readJson("pns_boot_config_settings", json);
        readBoolean("pns_bpea_sandbox_switch", json);
        readJson("pns_data_vessel_settings", json);
        readJson("pns_ext_decision_engine_configuration_android", json);
        readJson("pns_ext_decision_engine_configuration_android_extra", json);
        readJson("pns_ext_decision_engine_switch_config", json);
        readJson("pns_ext_engine_const_pool_android", json);
        readBoolean("pns_geoblocking_new_module", json);
        readJson("pns_hybrid_dynamic_dsl_android", json);
        readJson("pns_hybrid_monitor_sample", json);
        readJson("pns_hybrid_performance_sample", json);
        readBoolean("pns_hybrid_revamp_dynamic", json);
        readJson("pns_isolated_web_pages_domain", json);
        readJson("pns_js_injection_blacklist", json);
        readJson("pns_jsb_block_config", json);
        readBoolean("pns_jsb_dfid_fix", json);
        readJson("pns_jsb_iframe_allowlist", json);
        readJson("pns_jsi_config", json);
        readJson("pns_new_arch_engine_experiment", json);
        readJson("pns_onelink_migrate_config", json);
        readJson("pns_permission_pop_up_service_settings", json);
        readJson("pns_pii_discover_settings", json);
        readJson("pns_piz_settings", json);
        readJson("pns_pl_net_monitor_settings", json);
        // A pool value read as a single string, not as a string array or JSON.
        readString("pns_pumbaa_bloom_pool_android", json);
        // A sample rate read with readInt. ulthar_tracker_sample and resource_loader_sample are
        // read with readFloat, so sampling values come in more than one kind.
        readInt("pns_pumbaa_decision_custom_sample_rate", json);
        readJson("pns_raw_webview_shutdown", json);
        readJson("pns_router_schema_modifier", json);
        readInt("pns_sandbox_config", json);
        readJson("pns_sandbox_protect_enhance", json);
        readInt("pns_sandbox_sampling_rate", json);
        readBoolean("pns_slardar_route_opt_enable_boot", json);
        readBoolean("pns_slardar_route_opt_enable_ttnet", json);
        readJson("pns_spark_third_hook", json);
        readJson("pns_sparkpure_shutdown", json);
        readJson("pns_ui_settings", json);
        readJson("pns_web_url_modifier", json);
        readJson("pns_webrouter_offline_hit", json);
        readJson("popup_block_list", json);
        readInt("popup_enhancer_video_counter_android_lite", json);
        // The name does not suggest a number, but this key is read with readFloat. It is one of
        // the few float keys in the list.
        readFloat("post_request_monitor", json);
        readJson("praise_settings", json);
        readInt("pre_download_prop_count", json);
        readInt("pre_download_trending_prop_timing", json);
        readInt("pre_sampling_settings_delay_time", json);
        readJson("preinstall_settings_ul", json);
        readInt("preload_count_mini_lite", json);
        readInt("preload_enough_count_mini_lite", json);
        readJson("preload_jsb_for_build_in_schema", json);
        readInt("preload_search_lynx_exp", json);
        readInt("preload_size_kb_mini_lite", json);
        readInt("preload_strategy_with_user_portrait", json);
        readJson("preload_strategy_with_user_portrait_v1", json);
        readInt("preloader_type", json);
        readInt("prerender_play_progress_enable_exp", json);
        readJson("prerender_play_progress_list_exp", json);
        readInt("presave_bottom_button_enabled", json);
        readInt("presave_display_manager_anr_fix", json);
        readBoolean("prevent_push_topview", json);
        readInt("preview_mode_feed_aweme_count", json);
        readInt("preview_mode_feed_watched_seconds", json);
        readJson("preview_mode_login", json);
        readString("previewhash_metadata", json);
        readInt("prf_keva_port_action_delete", json);
        readInt("prf_new_push_task_delay_time", json);
        readInt("prf_push_inner_permission_exp", json);
        readInt("prf_push_task_delay_exp_new_v2", json);
        readInt("prf_push_task_delay_exp_v1", json);
        readInt("prf_thread_count_config_bg", json);
        // A list-like name read as one string. Lists elsewhere here, such as
        // share_preview_icon_forbid_list, go through readStringArray.
        readString("prioritize_login_channels", json);
        readString("priority_region", json);
        readBoolean("privacy_setting_filter_all_new_version", json);
        readInt("privacy_setting_review_reminder", json);
        readBoolean("privacy_unified_data_refactor", json);
        readInt("pro_referral_disable_follow_tab", json);
        readInt("pro_referral_disable_mute_auto_play", json);
        readInt("pro_referral_disable_self_limit_video_time", json);
        readInt("pro_referral_disable_user_no_response", json);
        readInt("pro_timer_can_use_photo_mode", json);
        readJson("profile_ad_client", json);
        readInt("profile_ad_experiment", json);
        readInt("profile_add_message_button", json);
        readInt("profile_assets_collection_tab_enable", json);
        readInt("profile_assets_social_tabs_enable", json);
        readString("profile_cdn_cache_strategy", json);
        readBoolean("profile_chunk_use_pre_request_id_others", json);
        readBoolean("profile_chunk_use_pre_request_id_self", json);
        readInt("profile_fix_experiment", json);
        readInt("profile_more_user_icon_change", json);
        readInt("profile_new_followers_notice", json);
        readInt("profile_rec_user_auth", json);
        readJson("profile_recommend_card_config", json);
        readInt("profile_thought_relation_visibility_fix", json);
        readJson("profile_viewers", json);
        readJson("profile_views_config", json);
        readJson("promote_config", json);
        readInt("promote_creation_next_lite", json);
        readString("promote_entrance_click_url_lite", json);
        readJson("promote_entrance_schema_lite", json);
        readJson("promote_entrance_schema_pia_lite", json);
        // A "use_" name that reads like a switch, but it goes through readJson. Its value is
        // handled as a structured object, not as true or false.
        readJson("promote_entrance_use_pia_lite", json);
        readBoolean("prop_panel_layout_opt", json);
        readBoolean("prop_save_btn_opt", json);
        readBoolean("prop_status_opt", json);
        readJson("psp_async_package", json);
        readBoolean("psp_cep_host", json);
        readBoolean("psp_open_strategy_center_data_request", json);
        readBoolean("publish_auto_retry_after_failure", json);
        readInt("publish_connect_timeout", json);
        readLong("publish_debug_delay_ms", json);
        readInt("publish_debug_mock_failed_randomly", json);
        readBoolean("publish_debug_mock_save2camera_failed", json);
        readInt("publish_failed_panel_auto_dismiss", json);
        readBoolean("publish_failed_panel_expand_click_area", json);
        readInt("publish_increment_retry_count", json);
        readInt("publish_jump_to_fyp", json);
        readBoolean("publish_legacy_log_fix", json);
        readInt("publish_log_max_length", json);
        readInt("publish_mock_retry_failed_times", json);
        readBoolean("publish_need_show_privacy_mock", json);
        readBoolean("publish_photo_use_wave_task", json);
        readInt("publish_privacy_account_confirm", json);
        readInt("publish_retry_failed_mock", json);
        readInt("publish_retry_timeout", json);
        readBoolean("publish_synthesis_node_log_optimize", json);
        readBoolean("publish_thread_pool_optimize", json);
        readInt("publish_upload_retry_count", json);
        readBoolean("publish_use_simple_login", json);
        readBoolean("publish_use_wave_task", json);
        readBoolean("publish_video_synthesis_22_bugfix", json);
        readBoolean("publish_video_use_wave_task", json);
        readBoolean("publish_watermark_compile_opt", json);
        // These three keys differ only in an uppercase "_V2"/"_V3" suffix, and each is read on its
        // own. Uppercase letters have lower byte values than '_' and lowercase letters, so a
        // lowercase "_v2" spelling would be a separate key in a different spot.
        readBoolean("publish_wave_fix_777004", json);
        readBoolean("publish_wave_fix_777004_V2", json);
        readBoolean("publish_wave_fix_777004_V3", json);
        readBoolean("publish_wave_log_optimize", json);
        readBoolean("publish_wave_photo_bugfix_opt", json);
        readBoolean("publish_wave_photo_bugfix_opt_v2", json);
        readBoolean("publish_wave_throw_exception", json);
        readBoolean("publish_without_write_permission", json);
        readJson("pumbaa_event_android", json);
        readJson("pumbaa_fallback_settings", json);
        readJson("pumbaa_sandbox_settings", json);
        readInt("push_add_action_buttons_exp", json);
        readInt("push_anr_opt_exp", json);
        readInt("push_async_image_load_exp", json);
        readInt("push_channel_connect_delay_exp", json);
        readInt("push_get_process_anr_exp", json);
        readInt("push_group_custom_ui_exp", json);
        readInt("push_image_opt_exp", json);
        readJson("push_msg_group_and_limit_config_exp", json);
        readInt("push_notify_status_upload_opt", json);
        readInt("push_permission_dialog_exp", json);
        readInt("push_permission_guide", json);
        readInt("push_permission_guide_close_period", json);
        readInt("push_permission_guide_frequency", json);
        readInt("push_permission_guide_new_user_period", json);
        readInt("push_permission_guide_period", json);
        // A limit read with readLong, while most other limits and counts in the push group use
        // readInt.
        readLong("push_permission_request_limit_for_high_expect_scene", json);
        readInt("push_permission_request_type_client_local_opt", json);
        readInt("push_permission_request_type_client_normal_opt", json);
        readInt("push_permission_status_exp", json);
        readInt("push_process_schedule_group_promotion", json);
        readJson("push_sdk_overwrite_settings", json);
        readInt("push_status_check", json);
        readInt("push_status_upload_scheduling", json);
        // The unit is hours, as the name says, and the key is read with readInt.
        readInt("push_status_upload_scheduling_interval_hour", json);
        readBoolean("qr_code_enable", json);
        readLong("qr_code_expired_time_seconds", json);
        readLong("qr_code_fetch_time_seconds", json);
        readString("rec_big_card_bgm", json);
        readString("rec_big_card_bgm_backup", json);
        readJson("rec_big_card_lynx", json);
        readInt("rec_user_big_card", json);
        readBoolean("rec_user_big_card_bgm_pause_fix", json);
        readInt("rec_user_big_card_min_cover_count", json);
        readJson("recommend_create_group_config", json);
        readBoolean("recommend_mob_exp", json);
        readJson("record_green_screen_config", json);
        readInt("record_green_screen_tools", json);
        readInt("record_hardware_profile", json);
        readInt("record_open_high_profile", json);
        // A "_settings" key read as a single string. Most other settings keys, such as
        // preinstall_settings_ul, go through readJson.
        readString("record_settings", json);
        readJson("recover_account_h5_settings", json);
        readInt("reduce_ab_storage_priority_1", json);
        readBoolean("refactor_streak_client_and_fe_interaction", json);
        readInt("refresh_inbox_on_change_tab", json);
        readInt("relation_auth_type", json);
        readBoolean("remove_first_launch_login_panel", json);
        readBoolean("remove_recover_info", json);
        readBoolean("remove_tooltip_after_publish", json);
        readInt("render_thread_opt", json);
        readBoolean("replace_music_entrance_localtest", json);
        readBoolean("report_bottom_notice_query_enable", json);
        readInt("report_text_msg_count", json);
        readInt("repost_round_one_group", json);
        readInt("request_option_aweme_upload", json);
        readInt("request_option_aweme_verify", json);
        readInt("request_option_aweme_verify_split", json);
        readInt("request_option_offline_feed", json);
        readInt("request_user_feature_strategy", json);
        readInt("resolve_method_ensure_task_opt_exp", json);
        readBoolean("resolve_method_fix_settings", json);
        readInt("resource_executor_track_event", json);
        readFloat("resource_loader_sample", json);
        readInt("restore_view_pager_preload_delay_time", json);
        readBoolean("retry_publish_not_switch_follow", json);
        readJson("reverse_comment_exposed_emoji", json);
        readBoolean("reverse_share_button_flip", json);
        readBoolean("reward_ad_countdown_click_exit", json);
        readBoolean("reward_ad_finish_track_enable", json);
        readBoolean("reward_ad_fullscreen_tap_enable", json);
        readBoolean("reward_ad_omsdk_leak_opt", json);
        readBoolean("reward_ad_resource_preload_enable", json);
        readBoolean("reward_ad_saas_sdk", json);
        readInt("ring_buffer_size", json);
        readString("risky_group_chat_ban_appeal_url", json);
        readJson("roma_schema_group_lite", json);
        readJson("roma_schema_group_lite_exp", json);
        readInt("router_init_task_opt_exp", json);
        readInt("row_delay_experiment", json);
        readJson("rule_engine_config", json);
        readJson("rule_engine_strategy_sets_android", json);
        readJson("rule_engine_strategy_sets_android_from_msc", json);
        readJson("sa_aiself_compatibility_ur_client", json);
        readJson("sa_first_creation_optimization", json);
        readBoolean("sa_sticker_auto_animation_enabled", json);
        readBoolean("sa_sticker_user_animation_enabled", json);
        readBoolean("saf_async_anim_fix", json);
        readInt("saf_business_page_exp_v1", json);
        readInt("saf_change_app_quit_to_all_destroyed", json);
        readInt("saf_clear_anim", json);
        readInt("saf_clear_saf_after_scene_destroyed", json);
        readInt("saf_config_change_handle_exp", json);
        readInt("saf_context_attach", json);
        readInt("saf_fix_scene_config_leak", json);
        readInt("saf_fix_scene_crash_recycle_1", json);
        readInt("saf_framework_reuse_root", json);
        readInt("saf_move_child_lifecycle_at_front", json);
        readInt("saf_popup_dialog_valid_top", json);
        readInt("saf_restore_state", json);
        readInt("saf_reuse_root_fix_lifecycle_leak", json);
        // A timeout read with readLong. Most other timeout keys, such as publish_retry_timeout and
        // timeout_common, use readInt.
        readLong("saf_save_state_timeout", json);
        readInt("saf_scene_nav_bar_fix_4240", json);
        readInt("saf_scene_opt_keyboard", json);
        readInt("saf_search_merge_all_in_one", json);
        readBoolean("saf_shell_start", json);
        readInt("saf_skip_delegate_fm_crash_catch", json);
        readInt("saf_skip_hide_popups_on_switch", json);
        readInt("saf_skip_reusable_scene_when_not_exists_in_recreate", json);
        readBoolean("saf_support_preload", json);
        readBoolean("saf_support_preload_restore", json);
        readBoolean("saf_theme_config_move", json);
        readBoolean("sandbox_3rd_net_add_dfid_config", json);
        readJson("sandbox_app2app_config", json);
        readJson("sandbox_app2app_validate_switch", json);
        readJson("sandbox_hard_block_config", json);
        // The first key read with readStringArray, although the name ends in "_config". The list
        // keys after it use the same reader, and most "_config" keys use readJson.
        readStringArray("sandbox_report_validation_error_config", json);
        readString("sandbox_rules_experiment_group", json);
        readInt("sandbox_sdk_enable", json);
        readInt("sandbox_sdk_launch_refactor", json);
        readBoolean("sandbox_use_pumbaa_domain_type_config", json);
        readInt("save_local_max_fps", json);
        readInt("save_local_mock_fail", json);
        readJson("save_local_video_size", json);
        readBoolean("save_local_with_watermark_in_edit", json);
        readInt("save_local_with_watermark_in_edit_page_mock_fail", json);
        readInt("save_post_without_watermark", json);
        readInt("scene_fix_navigationscene_result_missing_issue", json);
        readInt("screen_adapter_debug_mock_plan", json);
        readInt("sdk_init_opt", json);
        readJson("sdp_add_to_music_dsp_config", json);
        readInt("search_box_lite_display_time", json);
        readInt("search_box_lite_limit_daily", json);
        readInt("search_detail", json);
        readInt("search_detail_entrance_style", json);
        readJson("search_inflow_rs_config", json);
        // Passed exactly as spelled. A corrected spelling would be a different string and a
        // different key.
        readJson("search_lynx_preload_conifg", json);
        readBoolean("search_seven_screen_restore_experiment", json);
        readInt("search_template_split", json);
        readJson("seclink_url_config_setting", json);
        readJson("send_analytics_event_data", json);
        readInt("sending_status_delay_control", json);
        readBoolean("series_limited_free_block_upsell_should_show", json);
        readBoolean("server_portrait_switch", json);
        readBoolean("sessionless_ban_lite", json);
        readInt("set_profile_name", json);
        readInt("share_after_download_config", json);
        readInt("share_button_flip", json);
        readInt("share_height_init_opt", json);
        // Cache TTLs in seconds go through readLong. The cache size on the line after next is an
        // int.
        readLong("share_jsb_image_cache_ttl_sec", json);
        readBoolean("share_jsb_short_link_cache_enable", json);
        readInt("share_jsb_short_link_cache_size", json);
        readLong("share_jsb_short_link_cache_ttl_sec", json);
        readInt("share_link_optimize", json);
        readInt("share_platform_expand", json);
        readStringArray("share_preview_icon_forbid_list", json);
        readInt("share_text_activation", json);
        readString("share_text_activation_link", json);
        readInt("share_video_link_popup_style", json);
        readLong("share_with_image_timeout_duration", json);
        readJson("shared_feed_share_entry_limit", json);
        readBoolean("sheet_behavior_update", json);
        readBoolean("short_drama_center_search_entry_enabled", json);
        readInt("short_drama_completion_inner_feed_recommend", json);
        readInt("short_drama_enable_favorite_guide_popup", json);
        readBoolean("short_drama_inner_feed_search_entry_enabled", json);
        readJson("short_drama_inner_outer_sync_scenes", json);
        readInt("short_drama_outer_feed_sync_preload_android", json);
        readInt("short_drama_play_progress_sync_android", json);
        readStringArray("short_drama_search_tracking_keys", json);
        readInt("short_drama_set_vod_tag", json);
        readString("short_drama_subscription_term_url", json);
        readInt("short_drama_translation_fix", json);
        readInt("short_drama_ux_style", json);
        // An experiment key read with readLong. Most "_experiment" keys here use readInt.
        readLong("shorten_network_timeout_experiment", json);
        readBoolean("show_ad_reward_popup_after_click", json);
        readInt("show_light_interaction_on_activity_aggregated_page_for_debug", json);
        readBoolean("show_lite_dm_guide", json);
        readInt("show_live_entrance_in_group_chat", json);
        readInt("show_live_entrance_with_position_control", json);
        readBoolean("show_playable_entry_without_canvas", json);
        readBoolean("show_select_account_panel", json);
        readInt("show_share_window_after_publish", json);
        readInt("show_tutorial_popup_in_sdp", json);
        readInt("silent_friend_online_push", json);
        readJson("silent_share_list", json);
        readBoolean("simkit_strategy_refactor_exp", json);
        // A threshold read with readJson. The neighbouring single_activity_reuse_recycle_threshold
        // a few lines down is read with readInt, so the two thresholds are not the same kind of
        // value.
        readJson("single_activity_auto_recycle_threshold", json);
        readInt("single_activity_navigation_scene_reuse_activity_view", json);
        readInt("single_activity_only_one_page_when_navigation_open", json);
        readInt("single_activity_reuse_recycle_threshold", json);
        readInt("single_activity_second_phase", json);
        readInt("single_activity_skip_popanimation_when_target_is_destroyed", json);
        // The "_copy" key on the next line is a separate key with its own readInt call, not an
        // alias for this one.
        readInt("single_activity_third_phase", json);
        readInt("single_activity_third_phase_copy", json);
        readBoolean("single_chat_mention_enable", json);
        readInt("single_streak_pet_hatching", json);
        readInt("skip_holiday_prompt_for_thought_redesign", json);
        readJson("slardar_clean_settings", json);
        readBoolean("sleep_hours_lite", json);
        readJson("slide_feed_transition_dur", json);
        // A millisecond value read with readInt. If held as a Java int, the ceiling is
        // 2,147,483,647 ms, about 24.8 days. Other millisecond keys such as
        // tt_group_min_visible_duration_ms_on_inbox go through readLong instead.
        readInt("slogan_page_wait_millis", json);
        readJson("smart_data_track_config_v2", json);
        readJson("smart_feed_cache_rank_model", json);
        readBoolean("smart_feed_cache_rank_training_enable", json);
        readJson("smart_feed_loadmore", json);
        readJson("smart_preload_strategy_v2", json);
        readInt("smart_reply_audience_setting", json);
        readBoolean("smart_reply_debug_enable_setting", json);
        readInt("smart_reply_fully_managed_mode", json);
        readInt("smart_reply_streaming", json);
        readInt("sms_auto_fill_enable", json);
        readInt("so_decompress_opt_exp", json);
        readBoolean("social_ace_overall", json);
        readInt("social_avatar_ai_self_compatibility_ur", json);
        readInt("social_avatar_background_image_memory_opt", json);
        readInt("social_avatar_entrance_design_update", json);
        readJson("social_avatar_image_asset_cdn_config", json);
        readInt("social_avatar_mvp", json);
        readBoolean("social_expression_post_event_tracking", json);
        readJson("social_game_playable_config", json);
        readBoolean("social_game_playable_enable", json);
        readBoolean("social_game_playable_storage_clean", json);
        readInt("social_image_cache_strategy", json);
        readInt("social_interactive_in_app_push", json);
        readInt("social_psp_save_report_interaction", json);
        readJson("social_vibe_feed_settings", json);
        readString("sort_weight_list", json);
        readBoolean("sotl_sync_settings", json);
        readInt("spapw_emtpy_fix", json);
        // An "_opt" key, a suffix that usually marks an int or boolean here, read as a string
        // array.
        readStringArray("spark_lite_opt", json);
        readJson("spark_page_roma_example", json);
        readInt("spark_preload_optimize_exp", json);
        readJson("spark_roma_global", json);
        readJson("spark_security_dynamic_actions", json);
        readJson("spark_security_event_tracing_sample_control", json);
        readJson("spark_security_jsb_domain_report", json);
        readJson("spark_security_jsb_param_report", json);
        readInt("special_card_freq_ctl", json);
        readJson("speed_ml", json);
        readInt("speed_monitor_sink", json);
        readInt("spilt_latch_timeout", json);
        readInt("splash_ad_df_v2", json);
        readInt("splash_ad_sp_opt", json);
        readBoolean("splash_crash_protect", json);
        readInt("splash_disappear_time", json);
        readBoolean("splash_lock_opt", json);
        readBoolean("splash_one_cold_start", json);
        readJson("splash_setting_json", json);
        readBoolean("splash_support_video_engine", json);
        readInt("splash_valid_time_check_setting", json);
        readJson("sss_gecko_cdn_rewrite_config", json);
        readJson("sss_gecko_cdn_rewrite_switch", json);
        readInt("start_task_degrade", json);
        readInt("startup_time_sample_rate", json);
        readJson("stem_feed", json);
        readBoolean("stem_feed_ca", json);
        readBoolean("stop_ttk_pbs_when_page_stop_exp", json);
        readJson("storage_clean", json);
        readBoolean("story_publish_attribution_log", json);
        readInt("story_reaction_social_avatar_tab_max_visits", json);
        readBoolean("story_ring_concentric_fix", json);
        readBoolean("story_streak_mock_streak_level", json);
        readInt("streak_content_based_interaction", json);
        readInt("streak_feedback_count_settings", json);
        readJson("streak_milestone_resource_opt_settings", json);
        readInt("streak_pet", json);
        readBoolean("streak_pet_bot_comment_react", json);
        readBoolean("streak_pet_disable_http_path_filter", json);
        readInt("streak_pet_hatching_hide", json);
        readInt("streak_pet_hatching_remain_inline", json);
        readBoolean("streak_pet_insert_mention_delay_enable", json);
        readJson("streak_pet_resource_settings", json);
        readJson("streak_pet_widget_container_layout_info", json);
        readLong("streak_restore_delay_monitor", json);
        readInt("streak_toggle", json);
        readInt("studio_beauty_effect_composer_group", json);
        readBoolean("studio_enable_categorized_info_stickers", json);
        readInt("studio_lite_creation_canvas_layout_optimize", json);
        readBoolean("studio_lite_creation_privacy_sheet_optimize", json);
        readBoolean("studio_lite_creation_speed_panel_optimize", json);
        readInt("studio_publish_debug_mock_failed", json);
        readBoolean("studio_publish_uploader_disable_ttnet", json);
        readInt("studio_save_local_watermark_loop_interval", json);
        readJson("studio_single_node_retry_block_code", json);
        readString("suicide_help_url", json);
        // The name ends in "_array", but this key goes through readString, not readStringArray
        // like the list keys elsewhere here. The reader chosen, not the name, decides the kind
        // passed on for a key.
        readString("supported_inner_push_types_array", json);
        readJson("survey_copy_writing_setting", json);
        readInt("survey_feed_opt_exp", json);
        readJson("survey_frequency_setting", json);
        readBoolean("switch_common_hybrid_dialog", json);
        readJson("switch_detailv2_type", json);
        readInt("switch_path_comment_list", json);
        readInt("switch_path_relation_like_items", json);
        // A bitrate read with readFloat, so it can hold fractional values.
        readFloat("synthetic_video_bitrate", json);
        readJson("tab_fcp_config_v2", json);
        readInt("takeover_df_priority_lite", json);
        readInt("takeover_task_opt", json);
        readInt("tasks_preload_optimize_v2", json);
        readJson("tcm_config", json);
        readInt("tecno_red_badge_exp", json);
        readJson("test_aweme_network_retry", json);
        readInt("thought_aggregate_launch_prefetch_active_days", json);
        readInt("thought_visibility_enum", json);
        readJson("tiktok_mini_drama_config", json);
        readJson("tiktok_mini_drama_share_aweme_config", json);
        readInt("tiktok_mini_drama_three_column_preload", json);
        readInt("tiktok_one_login_v2", json);
        readJson("tiktok_search_biz", json);
        readBoolean("tiktok_security_xtt_referer_inject_enable", json);
        readJson("tiktok_ultra_lite_creative_tool_settings", json);
        readInt("time_consuming_fun_opt", json);
        readInt("timeout_common", json);
        readInt("timeout_without_verification", json);
        readBoolean("timer_optimize_on_photo_tab", json);
        // The name suggests a width, but the key is read with readBoolean. It is carried as a
        // switch, not as a size.
        readBoolean("timer_pendant_shape_bubble_max_width", json);
        readLong("timer_undo_toast_duration", json);
        readBoolean("tnc_enable_io_async_opt", json);
        readBoolean("tnc_enable_new_opt", json);
        // The start of three keys (base, "_count", "_limit"), each read as its own int. The delete
        // and dislike groups below follow the same pattern, and the halfsheet key at the end has
        // only the base form.
        readInt("tns_comment_banner_frequency_control", json);
        readInt("tns_comment_banner_frequency_control_count", json);
        readInt("tns_comment_banner_frequency_control_limit", json);
        readInt("tns_comment_delete_frequency_control", json);
        readInt("tns_comment_delete_frequency_control_count", json);
        readInt("tns_comment_delete_frequency_control_limit", json);
        readInt("tns_comment_dislike_frequency_control", json);
        readInt("tns_comment_dislike_frequency_control_count", json);
        readInt("tns_comment_dislike_frequency_control_limit", json);
        readInt("tns_comment_halfsheet_frequency_control", json);
        readJson("tns_safety_center", json);
        readJson("token_guard_config", json);
        readInt("tool_upload_sdk_max_speed_thres", json);
        readBoolean("tools_effect_panel_cache", json);
        readString("tools_filter_panel_api", json);
        readBoolean("tools_open_uploader_log", json);
        readBoolean("tools_operate_sound_pool_background", json);
        readBoolean("tools_record_postpone_task", json);
        readBoolean("tools_release_media_player_background", json);
        readString("tools_text_sticker_panel_api", json);
        readInt("top_anr_exp_2", json);
        readInt("top_tab_optimization_exp_v3", json);
        readInt("top_tab_scrollable_v2_exp", json);
        readInt("topfeed_ad_quota", json);
        readLong("topfeed_cache_default_ttl", json);
        readInt("topfeed_cost_opt", json);
        readInt("topfeed_load_num", json);
        readInt("topfeed_max_shown_times", json);
        readBoolean("topfeed_open", json);
        readLong("topfeed_show_interval", json);
        readInt("topfeed_slot_size", json);
        // end_hours is read before start_hours only because of name order. Nothing in this method
        // reads the two as a pair or relates one to the other.
        readInt("topfeed_task_end_hours", json);
        readInt("topfeed_task_interval", json);
        readInt("topfeed_task_start_hours", json);
        readInt("touch_point_action_record_count_limit", json);
        readBoolean("touchpoint_config_opt", json);
        readInt("touchpoint_req_max_retry_time", json);
        readInt("traffic_path_degrade", json);
        readInt("translation_copy_optimization_phase_2", json);
        readInt("trending_effect_aggregation_cache_strategy", json);
        readBoolean("trim_memory_bg_exp_v2", json);
        // The first key with the "tt2dsp_" prefix. '2' sorts before '_', so this group comes
        // before every "tt_" key.
        readJson("tt2dsp_always_fyp_alert_frequency_control", json);
        readInt("tt2dsp_bottom_button_change_color", json);
        readInt("tt2dsp_bottom_button_delay_seconds", json);
        readInt("tt2dsp_bottom_button_enabled", json);
        readInt("tt2dsp_bottom_button_photomode_seconds", json);
        readInt("tt2dsp_hide_button_after_success", json);
        readBoolean("tt_compliance_low_risk_settings", json);
        readJson("tt_dm_educate_muf_user_to_message_config", json);
        readInt("tt_dm_enable_educate_muf_user_to_message", json);
        readBoolean("tt_dm_enable_refresh_streak_pet_info", json);
        readBoolean("tt_dm_filter_illegal_gif", json);
        readBoolean("tt_dm_filter_illegal_image", json);
        readStringArray("tt_dm_illegal_schema", json);
        readInt("tt_dm_light_interaction_reversal", json);
        // A cache time read with readLong, next to neighbouring tt_dm_* keys that use readInt or
        // readBoolean.
        readLong("tt_dm_maf_mvp_maflist_cache_time", json);
        readJson("tt_dm_nudge_config", json);
        readStringArray("tt_dm_sec_domain", json);
        readBoolean("tt_group_chat_story_user_domain_filter", json);
        readInt("tt_group_chat_support_story", json);
        readInt("tt_group_member_support_story", json);
        // A millisecond duration read with readLong. The slogan page wait in milliseconds uses
        // readInt, so time keys in the same unit do not share one reader.
        readLong("tt_group_min_visible_duration_ms_on_inbox", json);
        readInt("tt_group_story_feed_first_page_size", json);
        readInt("tt_group_story_preload_on_group_id_list_change", json);
        readInt("tt_group_story_skylight_cache_size", json);
        readInt("tt_group_story_skylight_max_parallel_preload_size", json);
        readInt("tt_group_story_status_batch_size", json);
        readLong("tt_group_story_status_batch_throttle_ms", json);
        readInt("tt_group_story_yield_to_publishing", json);
        readInt("tt_im_actionbar_v", json);
        readJson("tt_im_activity_status_sdk_config", json);
        readJson("tt_im_adaptive_network_request", json);
        readInt("tt_im_add_nudge", json);
        readInt("tt_im_add_recent_share_when_receive_auto_message", json);
        readJson("tt_im_ai_chat_help_us_improve_config", json);
        readBoolean("tt_im_album_camera_entry_enable", json);
        readBoolean("tt_im_album_first_screen_warmup", json);
        readJson("tt_im_archive_strategy", json);
        readJson("tt_im_avatar_load_config", json);
        readFloat("tt_im_big_emoji_static_inset", json);
        readJson("tt_im_business_inbox_filter_item_list", json);
        readInt("tt_im_chat_input_button_strategy", json);
        readInt("tt_im_chat_list_read_status_fetch_opt", json);
        readJson("tt_im_chat_list_revamp_config", json);
        readInt("tt_im_chat_room_traffic_analytics", json);
        readJson("tt_im_completeness_configuration", json);
        readInt("tt_im_context_fix", json);
        readJson("tt_im_creator_professional_inbox_filter_item_list", json);
        readJson("tt_im_effect_game_revamp", json);
        readBoolean("tt_im_enable_activity_status_init_mob", json);
        readInt("tt_im_enable_birthday_feature", json);
        readBoolean("tt_im_enable_guide_users_to_turn_on_activity_status_in_chat_page", json);
        readBoolean("tt_im_enable_image_crash_data_collect", json);
        readJson("tt_im_enable_stagger_gate", json);
        readInt("tt_im_expand_follow_experiment", json);
        readJson("tt_im_fake_message_config", json);
        readBoolean("tt_im_imsdk_conversation_ext_kv_mirror", json);
        readBoolean("tt_im_imsdk_conversation_kv_main_thread_db_read", json);
        readBoolean("tt_im_imsdk_message_ext_kv_mirror", json);
        readBoolean("tt_im_imsdk_reset_login_on_host_failure", json);
        readInt("tt_im_inbox_loading_time_opt", json);
        readInt("tt_im_interactive_task_index_tracker", json);
        readBoolean("tt_im_interactive_task_tracker_core", json);
        readInt("tt_im_intercept_illegal_session", json);
        readInt("tt_im_internal_share_sort_user_repo_first", json);
        readInt("tt_im_internal_share_sort_wait_sdk", json);
        readJson("tt_im_light_interaction_auto_retry", json);
        readJson("tt_im_light_interaction_exit_settings", json);
        readInt("tt_im_light_interaction_long_press_panel_debug_exp", json);
        readInt("tt_im_light_interaction_push_run_strategy_on_accept", json);
        readJson("tt_im_load_end_devices_config", json);
        readInt("tt_im_load_images_no_cookies", json);
        readInt("tt_im_low_end_devices_downgrade", json);
        readJson("tt_im_message_template_config", json);
        readJson("tt_im_messaging_tool_option_url_setting", json);
        readJson("tt_im_new_default_sayhi_sticker_settings", json);
        readInt("tt_im_new_emoji", json);
        readBoolean("tt_im_new_emoji_image_url_refresh", json);
        readInt("tt_im_nudge_like_scenario_opt", json);
        readInt("tt_im_opt_activity_status", json);
        readJson("tt_im_opt_pull_msg_setting_android", json);
        readJson("tt_im_peer_ab_experiment_config", json);
        readInt("tt_im_plus_panel", json);
        readBoolean("tt_im_preserve_fix_last_in_insert_single", json);
        readBoolean("tt_im_pull_msg_et_sparse_lock", json);
        readInt("tt_im_push_landing_page_opt", json);
        readInt("tt_im_push_on_strategy_platform", json);
        readJson("tt_im_reaction_new_emoji_mapping", json);
        readJson("tt_im_recall_enhancement", json);
        readInt("tt_im_recall_message_entrance_strategy", json);
        readInt("tt_im_sdk_conv_pre_async_opt", json);
        readInt("tt_im_sdk_init_opt", json);
        readInt("tt_im_sdk_owned_pull_freq_control_android", json);
        readInt("tt_im_send_to_dm_from_main_post_entrance_config", json);
        readJson("tt_im_session_load_config", json);
        readInt("tt_im_share_panel_fetch_user_list_threshold", json);
        readBoolean("tt_im_share_toast_auto_pop_keyboard", json);
        readInt("tt_im_show_activity_status", json);
        readJson("tt_im_show_activity_status_accuracy_analysis", json);
        readJson("tt_im_show_activity_status_config", json);
        readJson("tt_im_show_activity_status_performance_config", json);
        readInt("tt_im_sticker_tab_type", json);
        readJson("tt_im_strategy_configuration_config", json);
        readInt("tt_im_streak", json);
        readInt("tt_im_streak_cmd_record_size", json);
        readJson("tt_im_streak_config", json);
        readInt("tt_im_streak_debug", json);
        readInt("tt_im_streak_group_end_in_app_push", json);
        readJson("tt_im_streak_log", json);
        readJson("tt_im_streak_milestone_unlock_animation_settings", json);
        readJson("tt_im_streak_panel_schema_map", json);
        readBoolean("tt_im_streak_pet_data_id_exp", json);
        readJson("tt_im_streak_pet_exit_strategy", json);
        readJson("tt_im_streak_pet_setting", json);
        readInt("tt_im_streak_psp_fake_enable", json);
        readJson("tt_im_streak_psp_fake_info", json);
        readInt("tt_im_streak_reject_cmd_msg", json);
        readInt("tt_im_streak_remove_muf_opt", json);
        readJson("tt_im_streak_restore_inline_compensation", json);
        readJson("tt_im_streak_share_setting", json);
        readBoolean("tt_im_streak_sticker_enable", json);
        readInt("tt_im_streak_time_zone_monitor_enable", json);
        readInt("tt_im_streak_view_create_opt", json);
        readInt("tt_im_text_translate_line_limit", json);
        readBoolean("tt_im_typing_reco_dynamic_delay_enable", json);
        readInt("tt_im_ugc_sticker_set", json);
        readInt("tt_im_unread_optimization", json);
        readInt("tt_im_user_affinity_score_migration", json);
        readBoolean("tt_im_user_debug_snapshot", json);
        readInt("tt_im_user_portrait_downgrade", json);
        readJson("tt_im_user_portrait_downgrade_config", json);
        // A "_config" key read with readString, while the surrounding tt_im_*_config keys use
        // readJson.
        readString("tt_im_video_sticker_creation_config", json);
        readInt("tt_internal_share_clear_server_data", json);
        readJson("tt_jit_code_cache_shrink_lite_v4", json);
        readBoolean("tt_lite_live_play_traffic_monitor", json);
        readString("tt_lite_repost_guide_exp", json);
        readBoolean("tt_lite_traffic_et_optimize", json);
        readInt("tt_lite_traffic_et_performance", json);
        readJson("tt_one_login_sync_task_settings", json);
        readBoolean("tt_opti_creator_push", json);
        readJson("tt_profile_viewer_nudge_config", json);
        readJson("tt_referral_client_ab", json);
        readString("tt_regions", json);
        readJson("tt_remind_user_active_status_config", json);
        readInt("tt_share_link_show_tooltip", json);
        readJson("tt_shared_feed", json);
        readJson("tt_shared_feed_client_ai_refresh_throttle", json);
        readJson("tt_shared_feed_client_ai_score", json);
        readJson("tt_shared_feed_config_count", json);
        readJson("tt_shared_feed_exit_strategy", json);
        readJson("tt_shared_feed_exit_strategy_client_ai", json);
        readBoolean("tt_shared_feed_gecko_channel_migration", json);
        readJson("tt_shared_feed_invitation_freq_client_ai", json);
        readBoolean("tt_shared_feed_reddot_preload", json);
        readInt("tt_shared_feed_reddot_preload_max_count", json);
        readBoolean("tt_shared_feed_reverse_both_like_effect", json);
        readBoolean("tt_shared_feed_reverse_message_bubble", json);
        readBoolean("tt_shared_feed_reverse_summary_page", json);
        readBoolean("tt_shared_feed_share_video_optimize", json);
        readInt("tt_skylight_and_story_opt_experiment", json);
        readBoolean("tt_social_add_chat_label_and_view_profile_in_v2_libra", json);
        readInt("tt_social_add_trust_and_engagement_signals_for_businesses", json);
        readJson("tt_social_blink_diversion_config", json);
        readBoolean("tt_social_blink_diversion_message_card", json);
        readBoolean("tt_social_blink_diversion_message_detail", json);
        readBoolean("tt_social_playable_fallback_filter", json);
        readInt("tt_story2_add_friends_tab_distribution", json);
        readInt("tt_story2_exp", json);
        readInt("tt_story2_friend_enable_anchor_exp", json);
        // A list of emoji read as a string array. The similarly named
        // reverse_comment_exposed_emoji earlier is read with readJson, so the two keys are handled
        // as different kinds despite the shared tail.
        readStringArray("tt_story_dm_exposed_emoji", json);
        readInt("tt_to_dsp_add_to_playlist", json);
        readJson("tt_to_dsp_affiliate_campaign_config", json);
        readInt("tt_to_dsp_affiliate_campaign_option", json);
        readBoolean("tt_to_dsp_authorize_specific_dsp_deeplink", json);
        readInt("tt_to_dsp_content_optimization_for_multi_dsp", json);
        readInt("tt_to_dsp_content_optimization_for_single_dsp", json);
        readInt("tt_to_dsp_disable_first_auth_guide_in_sdp", json);
        readInt("tt_to_dsp_enable_business_account", json);
        readInt("tt_to_dsp_enable_token_across_platform", json);
        readInt("tt_to_dsp_explore_after_add", json);
        readJson("tt_to_dsp_explore_allowlist", json);
        readInt("tt_to_dsp_fyp_always_show_switch_in_sdp", json);
        readInt("tt_to_dsp_fyp_always_show_switch_in_settings", json);
        readInt("tt_to_dsp_fyp_show_in_story", json);
        readInt("tt_to_dsp_in_dm", json);
        readInt("tt_to_dsp_in_profile_feed", json);
        readBoolean("tt_to_dsp_install_detection_async_optimize", json);
        readBoolean("tt_to_dsp_install_detection_optimize", json);
        readInt("tt_to_dsp_lite_first_feed_show_delay", json);
        readBoolean("tt_to_dsp_lite_first_feed_show_optimize", json);
        readBoolean("tt_to_dsp_lite_init_task_fix", json);
        readInt("tt_to_dsp_lite_migration", json);
        readInt("tt_to_dsp_multi_dsp_button_color_opt", json);
        readInt("tt_to_dsp_multi_dsp_display_strategy_opt", json);
        readInt("tt_to_dsp_multi_dsp_display_strategy_opt_fyp", json);
        readInt("tt_to_dsp_multi_dsp_preload_api_opt", json);
        readInt("tt_to_dsp_multi_dsp_strategy_cancelled_auth_times", json);
        readInt("tt_to_dsp_network_retry_count", json);
        readInt("tt_to_dsp_preferred_dsp_opt_cancelled_auth_times", json);
        readInt("tt_to_dsp_preferred_dsp_opt_starting_times", json);
        readInt("tt_to_dsp_sdp_migrate_algo", json);
        // This run of show switches, one per music service, is read with readInt, not readBoolean.
        // Each key stands alone.
        readInt("tt_to_dsp_show_amazon_music", json);
        readInt("tt_to_dsp_show_anghami", json);
        readInt("tt_to_dsp_show_apple_music", json);
        readInt("tt_to_dsp_show_deezer_music", json);
        readInt("tt_to_dsp_show_melon_music", json);
        readInt("tt_to_dsp_show_sound_cloud", json);
        readInt("tt_to_dsp_show_spotify_music", json);
        readInt("tt_to_dsp_show_ytm", json);
        readInt("tt_to_dsp_spotify_show_undo", json);
        readBoolean("tt_to_dsp_ytm_copywriting_optimize", json);
        readInt("tt_tools_uploader_backup_network_type", json);
        readInt("tt_tools_uploader_main_network_type", json);
        readInt("tt_uploader_response_time_out", json);
        readInt("tt_upvote_add_like_notice_after_upvote_experiment", json);
        readInt("tt_upvote_experiment", json);
        readJson("ttk_contact_configuration", json);
        readJson("ttk_psp_strategy_center_config", json);
        readJson("ttk_ttm_core_configs", json);
        // This run of eight token-validity durations is all read with readLong, one key per
        // service. None of them is derived from another.
        readLong("ttkmusic_amazon_user_token_valid_duration", json);
        readLong("ttkmusic_anghami_user_token_valid_duration", json);
        readLong("ttkmusic_apple_user_token_valid_duration", json);
        readLong("ttkmusic_deezer_user_token_valid_duration", json);
        readLong("ttkmusic_melon_user_token_valid_duration", json);
        readLong("ttkmusic_sound_cloud_user_token_valid_duration", json);
        readLong("ttkmusic_spotify_user_token_valid_duration", json);
        readLong("ttkmusic_youtube_music_user_token_valid_duration", json);
        readBoolean("ttlite_publish_error_code_opt", json);
        readBoolean("ttm_open_instance_optimized", json);
        readJson("ttnet_commerce_control", json);
        readJson("ttp_sandbox_debug_tool_config", json);
        readJson("ttp_webview_ttnet", json);
        readInt("ttplayer_plan_choose_exp", json);
        readJson("ttvideoengine_module_config", json);
        readInt("ttvideoengine_type_choose_exp", json);
        readJson("tuc_penalty_context_report_config", json);
        readJson("tuc_taken_down_display_migration", json);
        readJson("typing_indicator_config", json);
        readJson("ug_cheat_block_info", json);
        readBoolean("ug_incentive_container_unified_by_path_enable", json);
        readJson("ug_incentive_gecko_channel_list", json);
        readJson("ug_incentive_hybrid_opts", json);
        readJson("ug_incentive_image_webp_config", json);
        readJson("ug_incentive_js_logic_module_config", json);
        readJson("ug_incentive_js_logic_module_config_new", json);
        readJson("ug_incentive_lynx_idle_prelayout", json);
        readBoolean("ug_incentive_opt_memory_leak", json);
        readBoolean("ug_incentive_preprefetch_event_enable", json);
        readBoolean("ug_incentive_preprefetch_fission_enable", json);
        readJson("ug_incentive_preprefetch_pid_exclude_list", json);
        readInt("ug_incentive_preprefetch_runtime_timeout", json);
        readBoolean("ug_incentive_preprefetch_touchpoint_enable", json);
        readBoolean("ug_incentive_saf_enable", json);
        readJson("ug_incentive_task_page_reuse_opt", json);
        readJson("ug_incentive_url_path_list", json);
        readJson("ug_request_warmup_controller", json);
        readJson("ug_spark_optimization", json);
        readBoolean("ul_anr_dispatch_boost_v2", json);
        readInt("ul_app_memory_loop_time", json);
        readInt("ul_app_memory_protect", json);
        // A ratio read with readInt, so any fraction has to be expressed in whole units.
        readInt("ul_app_memory_trim_ratio", json);
        readStringArray("ul_async_binder_ignore_activity_settings", json);
        readInt("ul_back_key_opt_refresh", json);
        readInt("ul_background_task_opt_1", json);
        readInt("ul_background_task_opt_2", json);
        readInt("ul_background_task_opt_4", json);
        readInt("ul_banner_and_profile_page_preInflate", json);
        readInt("ul_block_delegate_runnable_1", json);
        readInt("ul_boot_finish_task_block_1", json);
        readInt("ul_boot_time_consuming_opt", json);
        readInt("ul_bullet_load_url_1", json);
        readBoolean("ul_catch_stop_info_binder_exception", json);
        readInt("ul_cold_boot_inflate_layouts", json);
        readInt("ul_cold_boot_inflate_third_feed_delay", json);
        // Thread count and priority are separate int keys, read in name order rather than any
        // order of use.
        readInt("ul_cold_boot_inflate_thread_count", json);
        readInt("ul_cold_boot_inflate_thread_priority", json);
        readInt("ul_cpu_gpu_boost_2", json);
        readInt("ul_detail_activity_start_up_opt", json);
        readInt("ul_disable_progress_anim_1", json);
        readInt("ul_erase_opt_open", json);
        readBoolean("ul_feed_cache_cover_remove", json);
        readBoolean("ul_feed_cache_save_image", json);
        readInt("ul_feed_cover_opt_exp", json);
        readInt("ul_fix_out_of_bounds", json);
        readInt("ul_fix_share_panel_preload", json);
        readInt("ul_fresco_async_opt_1", json);
        // Read with readJson, while the matching disk-size key on the next line is read with
        // readInt. The cache and disk limits for the same library are handled as different kinds.
        readJson("ul_fresco_max_cache_size", json);
        readInt("ul_fresco_max_disk_size_v2", json);
        readInt("ul_fyp_dynamic_card_minor_status_enable", json);
        readInt("ul_fyp_dynamic_card_v2_enable", json);
        readInt("ul_get_memory_info_opt_1", json);
        readBoolean("ul_gms_client_service_async_bind", json);
        readInt("ul_go_into_background_gc", json);
        readInt("ul_gson_opt_1", json);
        readInt("ul_gunda_log_cut_1", json);
        readJson("ul_heap_gc_adjust_bootfinish", json);
        readJson("ul_heap_gc_adjust_settings", json);
        readInt("ul_important_thread_boost_1", json);
        readInt("ul_jato_block_gc_feature", json);
        readBoolean("ul_jit_compile_method_crash_api31_fix_settings", json);
        readInt("ul_main_thread_slow_fun_2", json);
        readInt("ul_native_direct_share_comment", json);
        readBoolean("ul_native_thread_shrink_immediate", json);
        readBoolean("ul_nougat_jit_compile_opt", json);
        readInt("ul_offline_cold_start_notice_style_exp", json);
        readInt("ul_offline_entrance_following_friends_exp", json);
        readBoolean("ul_offline_exit_open_network_guide", json);
        readInt("ul_offline_feed_detail_exit_exp", json);
        readInt("ul_offline_feed_exp", json);
        readInt("ul_offline_feed_exp_2", json);
        readInt("ul_offline_feed_exp_2_insertion", json);
        readInt("ul_offline_feed_exp_2_preload", json);
        readBoolean("ul_offline_feed_open_network_guide", json);
        readInt("ul_offline_fyp_open_network_guide", json);
        readBoolean("ul_offline_guide_open_network_panel", json);
        readInt("ul_offline_mode_exp", json);
        readInt("ul_offline_mode_sort_exp", json);
        readInt("ul_offline_mode_sort_exp_2", json);
        readJson("ul_offline_notice_daily_limit_config", json);
        readInt("ul_offline_notice_delay_videos", json);
        readInt("ul_on_enqueue_opt_1", json);
        readInt("ul_on_trim_memory_opt_2", json);
        readInt("ul_paging_count_strategy", json);
        readBoolean("ul_piper_data_2950", json);
        readInt("ul_player_get_value_opt_1", json);
        readInt("ul_player_init_config_keva_option", json);
        readInt("ul_player_init_config_update_option", json);
        readInt("ul_player_init_preload_so", json);
        readInt("ul_player_init_task_option", json);
        readInt("ul_player_play_run_time_1", json);
        readInt("ul_preload_item_feed_1", json);
        readBoolean("ul_redmi_typeface_fix_ab", json);
        readInt("ul_remove_jank_data_manager_1", json);
        readInt("ul_repeat_logic_opt_1", json);
        readInt("ul_search_remove_page_entering_animation", json);
        readInt("ul_uploader_conn_timeout", json);
        readInt("ul_uploader_enable_event_log", json);
        readInt("ul_uploader_maxfail_timeout", json);
        readInt("ul_uploader_protect_timeout", json);
        readInt("ul_uploader_rw_timeout", json);
        readInt("ul_uploader_write_timeout", json);
        readBoolean("ul_use_libra_setting", json);
        readInt("ul_viewpager_scroll_fling_velocity", json);
        readInt("ul_viewpager_scroll_page_offset_opt", json);
        // Carrier codes read as a string array, with no format check in this method.
        readStringArray("ul_zero_rating_mcc_mnc", json);
        // A sample value read with readFloat. The settings key on the next line is read as a
        // string array.
        readFloat("ulthar_tracker_sample", json);
        readStringArray("ulthar_tracker_settings", json);
        readInt("ultra_appsflyer_task_opt_v2", json);
        readBoolean("ultra_aweme_converter_opt", json);
        readJson("ultra_do_frame_opt", json);
        readInt("ultra_down_grade_view_opt1", json);
        readInt("ultra_down_grade_view_opt2", json);
        readInt("ultra_enable_share_disk_cache_clear", json);
        // A mixed-case key. Sorting is by byte value, where uppercase letters come before '_' and
        // every lowercase letter. The case of later letters does not move it here because the keys
        // already differ earlier in the name.
        readInt("ultra_execute_doFrame_directly", json);
        readInt("ultra_hook_v2", json);
        readBoolean("ultra_image_bind_opt1", json);
        readBoolean("ultra_image_skip_redirection", json);
        readInt("ultra_lego_aot_worktype_opt", json);
        readInt("ultra_lego_boot_finish_delay_time", json);
        readInt("ultra_lego_boot_finish_opt", json);
        readInt("ultra_lego_boot_finish_sparse_interval", json);
        readInt("ultra_lego_combine_setting_worktype_opt", json);
        readInt("ultra_lite_enable_alog_3", json);
        readInt("ultra_lite_idle_system_gc", json);
        readInt("ultra_lite_kita_fps_percent", json);
        readInt("ultra_lite_kita_video_align", json);
        readStringArray("ultra_lite_lynxview_command_blacklist", json);
        readInt("ultra_lite_max_settle_duration_2", json);
        readStringArray("ultra_lite_pns_inner_domains", json);
        readInt("ultra_lite_println_opt_1", json);
        readInt("ultra_lite_scroll_ratio", json);
        readInt("ultra_masks_opt1_hardware_layer", json);
        // Another mixed-case key. It sorts after "ultra_masks" because the 'o' right after
        // "ultra_" decides the order before the uppercase 'P' is reached.
        readInt("ultra_onPageSelected_split_run_opt", json);
        readBoolean("ultra_overdraw_opt1", json);
        readInt("ultra_pb_opt1_down_grade", json);
        readInt("ultra_pb_opt2_hardware_layer", json);
        readInt("ultra_populate_scrollToItem_split", json);
        readInt("ultra_pre_connect_url_background", json);
        readInt("ultra_precomputed_text_opt", json);
        readInt("ultra_rm_firebase_provider_opt", json);
        readBoolean("ultra_slow_funcall_opt1", json);
        readInt("ultra_spi_local_test_opt", json);
        readInt("ultra_test_use_surface_view", json);
        readJson("ultra_zstd_path", json);
        readJson("ultralite_banner_rules", json);
        readBoolean("ultralite_enable_all_path_report", json);
        readInt("unconsumed_aweme_reuse_count", json);
        readInt("unconsumed_aweme_reuse_limit", json);
        readInt("unconsumed_aweme_reuse_mode", json);
        readInt("unconsumed_aweme_reuse_timeout", json);
        readBoolean("unify_private_account_exit_popup", json);
        readInt("uninstall_retention", json);
        readBoolean("universal_popup_disable_ripple", json);
        readBoolean("universal_popup_use_foundation", json);
        readInt("unlimited_story_replies_inline_show_count", json);
        readInt("unlogin_digg_experiment", json);
        readInt("unlogin_digg_frequency", json);
        readJson("unlogin_digg_setting", json);
        readBoolean("unlogin_double_click_opt", json);
        readInt("unlogin_download_frequency_v2", json);
        // The last key. A key added after it must still sort above the closing brace to keep the
        // list in byte order.
        readInt("unlogin_interval_digg_count", json);
    }

}
