package core;

import com.bytedance.ies.abmock.ConfigItem;
import com.bytedance.ies.abmock.SaveConfigType$ConfigType;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a string-keyed registry of ConfigItem entries that registerConfigItems fills. All state is
 * static, so every caller in the process shares the same map.
 */
public final class ConfigRegistry {

    /**
     * Lookups need the exact key string, since HashMap compares with String.equals. For example,
     * "lite_visual_search_tag_hitTest_opt_android" only matches with its capital T. The field is
     * final but the map is not: any code can put or remove entries. HashMap is unsynchronized, so
     * writes that overlap reads on other threads need outside coordination. Iteration order is the
     * hash order, not the order of the put calls. The map is empty until registerConfigItems runs.
     * No value put here is null, so a null from get means the key was never registered.
     */
    public static final Map<String, ConfigItem> configs = new HashMap<>();
    public static final Map<String, ConfigItem> secondaryConfigs = new HashMap<>();

    /**
     * Puts one entry per key and does not clear the map first. Keys added elsewhere survive a
     * call. Each call builds new ConfigItem objects, and put replaces any entry with the same key.
     * A second call leaves the size unchanged but swaps every instance, so a reference taken
     * before the call still points at the older object. A key repeated inside this method would
     * keep only its later entry, with no error. Every call passes the same shape: a
     * SaveConfigType$ConfigType, a value whose literal kind tracks that type, then three booleans.
     * In every entry here, the fourth or fifth argument is true only when the third is, and the
     * two are never both true.
     */
    public static void registerConfigItems() {
        // The keys are added in ASCII order, which puts underscore before lowercase letters
        // ("in_app" before "inapp", "local_skip" before "localserver"). Adding a key in its sorted
        // place puts an accidental duplicate right next to its twin. INT entries pass a plain int
        // literal such as 0.
        configs.put("im_contact_selector_performance_optimization", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // BOOLEAN entries pass the literal true or false, never null.
        configs.put("im_contact_table_exists_query", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        // Every OBJECT entry in this method passes null as its second argument, so no structured
        // value is given here for any of them.
        configs.put("im_contact_update_freq", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_contact_user_profile_interval_setting", new ConfigItem(SaveConfigType$ConfigType.INT, 21600, false, false, false));
        configs.put("im_conv_load_event_sample", new ConfigItem(SaveConfigType$ConfigType.INT, 100, false, false, false));
        configs.put("im_conversation_id_separator_reuse", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_cover_preload", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_custom_single_tap_card_kinds", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // LONG entries pass an L-suffixed literal. If the parameter accepts any object, a bare 0
        // would still compile but would arrive as an Integer rather than a Long, so the suffix
        // must match the type.
        configs.put("im_debug_delay_after_send_msg", new ConfigItem(SaveConfigType$ConfigType.LONG, 0L, false, false, false));
        configs.put("im_debug_preshown_config", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_delay_init_pull", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // A negative LONG value; -1L is a long literal, whereas -1 would be an int.
        configs.put("im_delay_init_sdk_for_feed", new ConfigItem(SaveConfigType$ConfigType.LONG, -1L, true, false, false));
        configs.put("im_detail_saf_v2", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("im_detail_stale_provider_guard", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_disable_public_group_preshown_sticker", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("im_disable_websocket_receive_message", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_display_recent_activity", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("im_display_recent_activity_sticker_resource", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_dm_feed_reaction_style", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_double_tap_avatar_hit_area_enabled", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, false, false, false));
        // If the value is in milliseconds as the key name states, 800 is 0.8 seconds.
        configs.put("im_double_tap_inline_delay_ms", new ConfigItem(SaveConfigType$ConfigType.INT, 800, false, false, false));
        configs.put("im_dynamic_card_reuse_with_short_link", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_effect_camera_entrance_on_action_bar", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_effect_camera_entrance_on_action_bar_categories", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("im_effect_typing_recommendation", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // STRING entries pass a string literal in the second position.
        configs.put("im_effect_typing_recommendation_ab_json", new ConfigItem(SaveConfigType$ConfigType.STRING, "", false, false, false));
        configs.put("im_effect_typing_recommendation_text_camera", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_enable_batch_operate_member", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_enable_game_center_entrance", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_enable_group_invite_entry", new ConfigItem(SaveConfigType$ConfigType.INT, 1, false, false, false));
        configs.put("im_enable_qr_code_create_group", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_enable_quick_dm_box_draft", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, false, false, false));
        configs.put("im_enable_reference_video_repack", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_enable_related_friends_in_create_group_chat_panel", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_enable_sticker_suggestion_scene", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        // FLOAT entries carry an F suffix. Without it, 0.000000 is a double literal and would
        // arrive as a Double. Zero is exact in float.
        configs.put("im_enter_chat_attribution_sample_rate", new ConfigItem(SaveConfigType$ConfigType.FLOAT, 0.000000F, false, false, false));
        configs.put("im_enter_chat_runnable_block", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("im_expand_read_receipt_to_group_chat", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_expand_typing_indicator_to_group_chat", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_external_share_create_group_config", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("im_feed_reaction_bar_emojis", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        // 300000 fits in an int, but the entry is declared LONG, so the L suffix is what keeps the
        // value a long.
        configs.put("im_feed_video_status_valid_duration", new ConfigItem(SaveConfigType$ConfigType.LONG, 300000L, false, false, false));
        configs.put("im_from_group_id_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_game_challenge_feature_setting", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_game_challenge_group_chat", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_game_challenge_single_chat", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_group_chat_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_group_chat_creation_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_group_chat_guide_time", new ConfigItem(SaveConfigType$ConfigType.INT, 10080, false, false, false));
        configs.put("im_group_chat_panel_corner_radius_fix", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("im_group_guidance_frequency_control", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_group_invitation_text_link_popup", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("im_group_invite_card_join_button_title_enabled", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("im_group_max_members", new ConfigItem(SaveConfigType$ConfigType.INT, 16, false, false, false));
        configs.put("im_group_reaction_preview_local_sender", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("im_group_shot_feature", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_guide_send_on_album_update", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("im_guide_send_on_album_update_extras", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_guide_share_video_when_create_group", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_guide_users_to_reply_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_hierarchy_data_log_config", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_hyperlink_ttclid_attachment_domain_blacklist", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("im_icebreaking_guidance_optimization", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_image_cache_size_setting", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_image_disk_cache_opt_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_image_lru_cache_setting", new ConfigItem(SaveConfigType$ConfigType.INT, 20, false, false, false));
        configs.put("im_image_preload_warm_cached_image", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_img_perf_evt_samp_rate_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_inbox_chatlist_preload_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_inbox_optimization_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_inbox_preview_photoswap_effect_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("im_inbox_unread_chats_raising", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_inbox_unread_count_difference_check", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_jpeg_quality_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 100, true, false, false));
        configs.put("im_keyword_filtering", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_light_interaction_double_tap", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_light_interaction_sayhi_expiration", new ConfigItem(SaveConfigType$ConfigType.INT, 3, true, false, false));
        configs.put("im_light_interaction_view_list_disappear", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_like_message_optimisation_v2_reopen", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("im_lite_dm_camera_card", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_lite_native_chatroom", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_lite_supported_message_type", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_live_reaction_force_refresh_msg_when_playback_failed", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, false, false, false));
        configs.put("im_live_reaction_mvp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_live_reaction_prevent_auto_play_setting", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_local_group_avatar_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_login_side_effect_guard", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_media_heif_setting", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("im_media_msg_url_checker", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("im_media_refresh_keep_loading", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_media_thumbnail_large_bitmap_fix", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_media_upload_auth_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_message_bubble_agsl_setting", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_message_bubble_layout_setting", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_message_limit_animation_loop_set_id", new ConfigItem(SaveConfigType$ConfigType.STRING, "", false, false, false));
        configs.put("im_message_list_newest_state", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_message_reply_enable", new ConfigItem(SaveConfigType$ConfigType.INT, 1, false, false, false));
        configs.put("im_message_request_clickable_allowlist", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_message_request_on_device_prioritization", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_message_request_priority_client_ai_enable", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, false, false, false));
        configs.put("im_message_request_priority_display_strategy", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_message_request_priority_optimize_strategy", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_message_status_label", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_messagelist_fmp_cls_kill_switch", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_messagelist_metric_sampling", new ConfigItem(SaveConfigType$ConfigType.INT, 100, false, false, false));
        // STRING_ARRAY entries, like OBJECT entries, pass null in every case in this method.
        configs.put("im_migrate_frequency_control_blocked_scene", new ConfigItem(SaveConfigType$ConfigType.STRING_ARRAY, null, false, false, false));
        configs.put("im_multimedia_detail_page", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_negativity_filter", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_notice_dynamic_card_opt_lite", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_notification_service_async_login", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_operation_btn_color_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_optimize_preview_page_ui", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_optimize_preview_page_ui_without_animation", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_options_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("im_out_push_reuse_chatroom", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_page_fps_settings", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_pagination_count_for_local_test", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_panel_spring_drag", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_performance_tagging_provider_force_use_timeout", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_photo_comment_sticker_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_photo_comment_sticker_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_photo_sticker_creation_dimensions", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_photo_sticker_inline_exp", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_photo_sticker_intro_setting", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_photo_sticker_ratio_limit", new ConfigItem(SaveConfigType$ConfigType.INT, 10, false, false, false));
        configs.put("im_photo_swap", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_pin_messages_limit", new ConfigItem(SaveConfigType$ConfigType.INT, 10, true, false, false));
        configs.put("im_powerlist_sampling", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_pre_connect_delay", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_preload_setting_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_preshown_sticker_image_preload_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_prompt_ufc_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_public_group_access_criteria_type_map_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_public_group_tag_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_qr_group_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_quick_dm_box_use_recent_emoji", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_quick_dm_camera_return_panel_fix", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("im_quoted_media_open_ab", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        // Read in seconds as the key name states: 604800 = 7 × 24 × 3600, i.e. seven days.
        configs.put("im_reaction_as_count_interval_in_seconds", new ConfigItem(SaveConfigType$ConfigType.LONG, 604800L, false, false, false));
        configs.put("im_read_receipt_optimization_setting", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_recommended_chat_delay_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_reduce_exposure_predator_minor", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("im_refer_msg_index_enabled", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_related_friends_preload_limit", new ConfigItem(SaveConfigType$ConfigType.INT, 200, false, false, false));
        configs.put("im_relocate_repost_share_panel", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_remind_streaks_turn_on_push_notifications", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("im_remove_share_sorted_list_requests", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_reply_to_sticker_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_report_page_single_activity", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("im_request_frequency_limit_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("im_sa_res_preload", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_saf_detail_anim_leak_fix_exp", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_safety_tools_ux_restructure_filtered_keywords", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_safety_tools_ux_restructure_negativity_filter", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_safety_tools_ux_restructure_nude_filter", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_sayhi_relation_calculate_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_sdk_create_db_lock_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("im_sdk_report_task_info", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_sdk_send_jsb_event_sample", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_sdk_single_thread_monitor_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_send_msg_refactor", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_send_say_hi_single_follow_contact", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("im_send_tiktok_link_video_card", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_send_voice_haptic_feedback", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_send_voice_loading_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_share_dialog_gif_message_display", new ConfigItem(SaveConfigType$ConfigType.INT, 2, false, false, false));
        configs.put("im_share_filter_bot_inbox", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("im_share_post_banner_cover_url_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_show_group_camera_entrance", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // Read in milliseconds as the key name states: 86400000 = 24 × 60 × 60 × 1000, i.e. one
        // day. This still fits in an int, but the LONG type needs the L suffix.
        configs.put("im_show_say_hi_period_in_ms", new ConfigItem(SaveConfigType$ConfigType.LONG, 86400000L, true, false, false));
        // -1L here rather than a positive timeout; the value is a long literal to match LONG.
        configs.put("im_single_tap_confirm_timeout_ms", new ConfigItem(SaveConfigType$ConfigType.LONG, -1L, true, false, false));
        configs.put("im_skylight_active_status_affinity", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_smart_reply_df_enable", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("im_social_avatar_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_social_avatar_entrance_debug_skip_checks", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_social_avatar_intro_image_asset_cdn_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_social_avatar_light_interaction_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_spark_view_reuse_settings", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_special_effects_frequency_control", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_stacked_display_for_public_shared_videos", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_stacked_video_cards", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_sticker_df_mock", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_sticker_fav_pagesize_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_sticker_fav_sender_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_sticker_fav_sender_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_sticker_panel_dynamic_columns_setting", new ConfigItem(SaveConfigType$ConfigType.INT, 0, false, false, false));
        configs.put("im_sticker_panel_landing_fix", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_sticker_panel_lazy_assemble_configs", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_sticker_panel_redesign_configs", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_sticker_panel_structure_redesign_configs", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_sticker_size_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_story_reply_sa_quick_tab_online_recommend", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_story_use_new_emoji", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, false, false, false));
        configs.put("im_streak_milestone_unlock_animation_opt_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 3, true, false, false));
        configs.put("im_streak_pet_assemble_stage", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_streak_remind_own_message_check", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_streak_show_with_name_group_guide", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("im_streak_whee_drive_traffic", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_support_forward_download_received_media_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_text_camera", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("im_thought_inbox_consumption", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_thought_redesign", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_tiktok_link_regex", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_try_create_vm_directly", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_typing_indicator_bubble_group_chat", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_typing_reco_performant_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_typing_reco_reversal", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("im_typing_recommendation_debug_cache", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_typing_recommendation_disk_cache_setting", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_unified_fake_msg_order_index", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("im_unified_frequency_control_chat_prompts", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("im_unify_game_camera_flow", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("im_unread_message_load_limit", new ConfigItem(SaveConfigType$ConfigType.LONG, 50L, false, false, false));
        // 0.75F is exact in binary (three quarters), so widening it to double gives exactly 0.75.
        configs.put("im_upload_group_chat_avatar_compress_rate", new ConfigItem(SaveConfigType$ConfigType.FLOAT, 0.750000F, false, false, false));
        configs.put("im_use_legacy_conv_loading_logic", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_use_new_conversation_event_observer", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_use_new_conversation_kv_manager", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_use_new_conversation_manager", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_user_portrait_delay", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("im_user_portrait_delay_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_user_safety_and_privacy_group_chat_u18_entry_via_links_partners", new ConfigItem(SaveConfigType$ConfigType.STRING, "https://www.service.example/safety/en/bullying-prevention", false, false, false));
        configs.put("im_user_safety_and_privacy_group_chat_u18_entry_via_links_well_being_guide", new ConfigItem(SaveConfigType$ConfigType.STRING, "https://www.service.example/safety/en/well-being-guide", false, false, false));
        configs.put("im_video_live_photo_sticker_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_video_stack_cover_resize_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_video_stack_recall_max_count", new ConfigItem(SaveConfigType$ConfigType.INT, 3, false, false, false));
        // Read in milliseconds as the key name states: 5000 ms is 5 seconds.
        configs.put("im_voice_audit_loading_timeout_ms", new ConfigItem(SaveConfigType$ConfigType.LONG, 5000L, false, false, false));
        configs.put("im_voice_message", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // The max value 50 stays above the target value 40 in the next entry. Changing one without
        // the other can invert that order.
        configs.put("im_voice_message_cache_max_mb", new ConfigItem(SaveConfigType$ConfigType.INT, 50, true, false, false));
        configs.put("im_voice_message_cache_target_mb", new ConfigItem(SaveConfigType$ConfigType.INT, 40, true, false, false));
        configs.put("im_voice_message_invalid_resource_refreshing_policy", new ConfigItem(SaveConfigType$ConfigType.INT, 1, false, false, false));
        configs.put("im_voice_message_recording_bitrate", new ConfigItem(SaveConfigType$ConfigType.INT, 32000, false, false, false));
        // Read in seconds as the key name states: 60 is one minute. It is stored as LONG even
        // though it fits in an int.
        configs.put("im_voice_message_recording_max_length_seconds", new ConfigItem(SaveConfigType$ConfigType.LONG, 60L, false, false, false));
        configs.put("im_voice_message_recording_sample_rate", new ConfigItem(SaveConfigType$ConfigType.INT, 44100, false, false, false));
        configs.put("im_voice_message_transcript", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_voice_message_transcript_highlight", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_voice_message_vesdk_pre_init", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_voice_play_when_url_ready", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // Read in milliseconds as the key name states: 8000 ms is 8 seconds, 3 seconds more than
        // the 5000 ms voice audit timeout above.
        configs.put("im_voice_streaming_buffering_timeout_ms", new ConfigItem(SaveConfigType$ConfigType.LONG, 8000L, false, false, false));
        configs.put("im_voice_streaming_cache_unify", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("im_voice_streaming_playback_enable", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("im_wallpaper_strategy", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_whee_bubble_diversion_fc", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("im_zti_enabled", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("image_ad_clickable_component_types", new ConfigItem(SaveConfigType$ConfigType.STRING_ARRAY, null, false, false, false));
        configs.put("image_scale_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("image_scale_url_list", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("imagine_studio_festive_settings", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("imagine_studio_mvp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("imagine_studio_settings", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("immersion_bar_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("imsdk_batch_status_msg_optimisation", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("imsdk_batched_add_all_inboxes", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("imsdk_continuity_check", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("imsdk_core_metric_reversal", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("imsdk_cross_region_push_support", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("imsdk_current_conversation_row_in_cache", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        // 1.0F is exact in float. The F suffix keeps this a float, matching FLOAT.
        configs.put("imsdk_db_open_failure_sample_rate", new ConfigItem(SaveConfigType$ConfigType.FLOAT, 1.000000F, true, false, false));
        // A FLOAT entry whose value is 0.0F. The key name does not end in "rate", but the type
        // still requires the F suffix.
        configs.put("imsdk_db_operation_tracking", new ConfigItem(SaveConfigType$ConfigType.FLOAT, 0.000000F, true, false, false));
        configs.put("imsdk_db_query_opt", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("imsdk_deferred_db_migration", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("imsdk_delay_db_login_access", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("imsdk_disable_msg_auto_resend", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("imsdk_dm_video_fast_send_video_attachment_validation", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("imsdk_do_not_reset_has_more", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("imsdk_e2e_latency_event_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("imsdk_enable_coldstorage_reset", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        // One of the few entries whose fourth argument is true. The others are
        // imsdk_enable_db_encryption_v2, imsdk_stranger_message_request_extra_opt,
        // kids_applog_allow_keys_config, lite_incentive_init_bind_activity, the three myna init
        // and preload keys, the three navigation_scene keys, open_ab_mock_tracing,
        // optimize_delayhookjs and pinedrama_mylist_config. Each of them also has the third
        // argument true.
        configs.put("imsdk_enable_db_encryption", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, true, false));
        configs.put("imsdk_enable_db_encryption_precise", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("imsdk_enable_db_encryption_v2", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, true, false));
        configs.put("imsdk_enable_dynamic_network_request_config_adr", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("imsdk_enable_encryption_roll_back", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("imsdk_enable_first_msg_cmd_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, false, false, false));
        configs.put("imsdk_enable_full_data_reset", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("imsdk_enable_get_conv_info_need_member_regions", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("imsdk_enable_keystore_alias_scoped_lock", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("imsdk_enable_local_ext_data_stale_fix", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("imsdk_enable_local_media_readability_on_send", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("imsdk_enable_nqe_resume_retry_scheduler", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, false, false, false));
        configs.put("imsdk_enable_priority_chain", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("imsdk_enable_set_media_vod_region", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // Declared LONG, so the L suffix must stay even though 114686 fits in an int. Dropping it
        // would pass an Integer if the parameter accepts any object.
        configs.put("imsdk_enabled_status_msg_cmd_bitflag", new ConfigItem(SaveConfigType$ConfigType.LONG, 114686L, true, false, false));
        configs.put("imsdk_exclude_media_card_auto_resend", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("imsdk_fix_http_pulling_stops", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("imsdk_fix_im_invalid_token_status_code_v2", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("imsdk_fix_im_reaction_message_not_found", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("imsdk_fix_large_message_lz4_decompression", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("imsdk_handle_out_of_order_push", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("imsdk_init_reconcile_message_read_status", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("imsdk_main_thread_db_optimization", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("imsdk_mark_read_auto_retry", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // Read in seconds as the key name states: 86400 = 24 × 3600, i.e. one day.
        configs.put("imsdk_member_regions_ttl_seconds", new ConfigItem(SaveConfigType$ConfigType.LONG, 86400L, false, false, false));
        configs.put("imsdk_message_kv_debug_tool", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("imsdk_message_list_query_plan", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("imsdk_message_visibility_on_ingestion", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("imsdk_network_request_config_adr", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("imsdk_network_request_configuration", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("imsdk_omit_v2_index_request_fields", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("imsdk_receive_buffer_single_drainer", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("imsdk_receive_msg_perf_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("imsdk_refresh_media_proactively", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("imsdk_scopedio_dispatch", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("imsdk_server_unread_count", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("imsdk_session_scope_refactor", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("imsdk_status_msg_check_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("imsdk_stranger_message_request_extra_opt", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, true, false));
        configs.put("imsdk_streak_2011_noop_handler", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("imsdk_task_manager_cleanup", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("imsdk_trim_req_msg_content", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("imsdk_trust_server_range_continuity", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("imsdk_unsupported_cmd_cursor_advance", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("imsdk_ws_response_await", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("in_app_push_local_check", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("in_app_push_pull_delay_time", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("in_app_push_reverse_experiment", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("inapp_update_switch_strategy", new ConfigItem(SaveConfigType$ConfigType.INT, 0, false, false, false));
        configs.put("inapp_upgrade_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("inbox_click_timeout_feedback", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("inbox_list_change_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        // An INT entry with a negative value. -1 is an int literal, which matches INT.
        configs.put("inbox_notice_recommendation_cold_start_freq_ctrl", new ConfigItem(SaveConfigType$ConfigType.INT, -1, true, false, false));
        configs.put("inbox_notice_recommendation_v2_group", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("inbox_rec_notice_lite_follower_count_limit", new ConfigItem(SaveConfigType$ConfigType.INT, -1, true, false, false));
        configs.put("inbox_rec_notice_lite_friends_count_limit", new ConfigItem(SaveConfigType$ConfigType.INT, -1, true, false, false));
        configs.put("inbox_refined_preload", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("inbox_skylight_avatar_display_opt", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        // The first entry whose fifth argument is true. Like every such entry here, its third
        // argument is true and its fourth is false.
        configs.put("inc_new_user_activity_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, true));
        configs.put("incentive_api_cache_key_map", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("incentive_card_type_blocklist", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("incentive_diversion_app_installed_info", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("incentive_enable_bubble_report", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("incentive_enable_dark_bg_style_tab", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("incentive_feed_scroll_count", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("incentive_gecko_ak_settings", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, true));
        configs.put("incentive_gecko_channel_settings", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, true));
        configs.put("incentive_gecko_channel_settings_with_incentive_ak", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        // The three string entries in this run all set the fifth argument, like the gecko OBJECT
        // entries around them. The prefix path value has no leading or trailing slash.
        configs.put("incentive_gecko_host_settings", new ConfigItem(SaveConfigType$ConfigType.STRING, "", true, false, true));
        configs.put("incentive_gecko_prefix_path_settings", new ConfigItem(SaveConfigType$ConfigType.STRING, "pa_fe/pa_pro_inapp/pages", true, false, true));
        configs.put("incentive_h5_page_host_settings", new ConfigItem(SaveConfigType$ConfigType.STRING, "https://inapp.service-api.example", true, false, true));
        configs.put("incentive_init_delay_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("incentive_lynx_card_settings", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("incentive_lynx_fb_delete_scroll_cnt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("incentive_lynx_saf_opt_enabled", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("incentive_page_create_opt", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, true));
        configs.put("incentive_popup_timeout", new ConfigItem(SaveConfigType$ConfigType.INT, 5000, true, false, false));
        configs.put("incentive_preload_flag", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, false, false, false));
        configs.put("incentive_region_gating_debug_bypass", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, false, false, false));
        configs.put("incentive_region_list", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("incentive_reuse_urls", new ConfigItem(SaveConfigType$ConfigType.STRING_ARRAY, null, false, false, false));
        configs.put("incentive_spark_mem_leak_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("incentive_spark_plugin_exec_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("incentive_task_page_context_sync_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("independent_app_bubble_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("initial_feed_actions_key_for_warm_up", new ConfigItem(SaveConfigType$ConfigType.STRING, "", true, false, false));
        configs.put("inject_js_guard_settings", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("inner_push_assem_refactor_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("inner_push_cold_start_exp", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("inner_push_dismiss_optimize", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("inner_push_experience_optimize", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("inner_push_limit_settings", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("inner_push_popup_framework_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("install_referrer_switcher", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("integrate_streak_pet_into_lite", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("intent_scheme_intercept_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("interest_guide_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("interest_new_return_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("interest_old_user_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("interest_page_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("ipc_net_opt", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("ipc_opt", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("ipc_opt_result", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("is_api_error_report", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("is_engine_preloader_force_use_okhttp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("is_record_last_network_speed_enabled", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("isolated_web_pages", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("jank_data_manager_setting", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("jato_enable_feature", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("jato_frontload_class_verify_key_mini_lite", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("jato_hwlayer_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("jato_progress_bar_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("jato_update_exp_v4410_key_mini_lite", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("job_info_scheduler_lancet", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("jump_to_network_setting", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("keva_optimize_v3_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("keva_preload_opt_exp_v1", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("keva_preload_opt_exp_v2", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("kids_applog_allow_keys_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, true, false));
        configs.put("kids_sign_up_parent_consent", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        // An INT entry with the fifth argument set.
        configs.put("landing_break_nuj_fix_experiment", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, true));
        configs.put("landscape_comment_nav_bar_touch_fix", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("landscape_paid_content_interaction_enable", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("language_error_fix", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("launch_io_anr_fix", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // The value lists 17 names separated by commas with no spaces. A split on "," without
        // trimming yields the names exactly as written, so a name added with a surrounding space
        // would not match the same name written without one.
        configs.put("launch_log_filterable_params", new ConfigItem(SaveConfigType$ConfigType.STRING, "params_url,referer,referrer_url,page_name,utm_campaign,utm_source,gd_label,ug_launch_url,ug_launch_category,media_source,af_c_id,af_adset_id,af_ad_id,channel,placement,af_siteid,pid", false, false, false));
        configs.put("launching_glprio_command", new ConfigItem(SaveConfigType$ConfigType.STRING, "", true, false, false));
        configs.put("lego_schedule_opt_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("libra_publish_test_ul", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lifecycle_active_bg", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lifecycle_active_bg_launch_components", new ConfigItem(SaveConfigType$ConfigType.STRING, "", true, false, false));
        configs.put("lifecycle_active_duration", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lifecycle_active_heartbeat", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lifecycle_ignore_dev", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // DOUBLE entries use a decimal literal with no suffix, which Java types as double. Adding
        // an F would turn it into a float.
        configs.put("light_interact_gecko_hit_rate_sample_rate", new ConfigItem(SaveConfigType$ConfigType.DOUBLE, 0.000000, true, false, false));
        configs.put("light_interaction_birthday_debug_settings", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("light_interaction_birthday_push_frequency_control", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("light_interaction_frequency_clear_cache", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("like_with_follow_experiment", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("limit_pendant_touchpoint_show_monitor", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_account_switch_restart_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("lite_active_strategy_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lite_ad_web_ua_update_frequency", new ConfigItem(SaveConfigType$ConfigType.INT, -1, true, false, false));
        configs.put("lite_add_third_channels", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("lite_amg_video_reader_config", new ConfigItem(SaveConfigType$ConfigType.STRING, "", true, false, false));
        configs.put("lite_animseq_cache_strategy", new ConfigItem(SaveConfigType$ConfigType.STRING, "", true, false, false));
        configs.put("lite_api_comment_list_enable", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_api_comment_publication_enable", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_api_comment_reply_list_enable", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_api_follower_list_enable", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_api_following_list_enable", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_api_post_sample", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_app2app_hook", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_app_storage_manager", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_app_storage_manager_system_setting", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_apple_ad_domain_regex", new ConfigItem(SaveConfigType$ConfigType.STRING_ARRAY, null, false, false, false));
        configs.put("lite_authkey_ban_error_code", new ConfigItem(SaveConfigType$ConfigType.STRING, "", true, false, false));
        configs.put("lite_auto_volume", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_bdtracker_migrate_old_log", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        // The ab_params query value itself holds four comma-separated key names. One of them,
        // lite_explore_tab_rule_config, is also registered in this method as OBJECT, so renaming
        // that key means editing both places.
        configs.put("lite_bottom_tab_2", new ConfigItem(SaveConfigType$ConfigType.STRING, "aweme://lynxview?_lite_page_=explore&group=im&hide_nav_bar=1&photo_mode=0&ab_params=lite_explore_tab_rule_config,ul_search_click_recom_enable,ul_search_history_init_num,show_suggest_search_words_ul&group=im", true, false, false));
        configs.put("lite_bottom_tab_4", new ConfigItem(SaveConfigType$ConfigType.STRING, "", true, false, false));
        configs.put("lite_bottom_tab_5", new ConfigItem(SaveConfigType$ConfigType.STRING, "", true, false, false));
        configs.put("lite_bytenn_crash_guard", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("lite_camera_promotion_create_video", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_chunk_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("lite_clear_mode_opt_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_client_ai_init_guard", new ConfigItem(SaveConfigType$ConfigType.INT, -1, true, false, false));
        configs.put("lite_close_native_prefetch_list", new ConfigItem(SaveConfigType$ConfigType.STRING_ARRAY, null, false, false, false));
        configs.put("lite_cold_request_combine_config_precise", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("lite_combine_login_signup_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, true));
        configs.put("lite_combine_login_signup_row_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, true));
        configs.put("lite_comment_opt_close_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_commerce_memory_leak_optimization_v1", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_commerce_memory_leak_optimization_v2", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_content_v1_bug_fix_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("lite_create_aweme_error_handle_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        // Two codes in one comma-separated string, the first negative. A parser that splits on ","
        // and reads integers gets -555 and 403.
        configs.put("lite_createaweme_ban_error_code", new ConfigItem(SaveConfigType$ConfigType.STRING, "-555,403", true, false, false));
        configs.put("lite_creative_component_attach_timing", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_creative_fresco_decode", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_creative_heif", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_creative_record_camera_delay_init", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_creative_record_camera_delay_open", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_creative_record_camera_fallback_mock_timeout", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_creative_record_timer_panel_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_creative_upload_config", new ConfigItem(SaveConfigType$ConfigType.STRING, "", true, false, false));
        configs.put("lite_dark_mode_enable_pages", new ConfigItem(SaveConfigType$ConfigType.STRING_ARRAY, null, false, false, false));
        configs.put("lite_decode_fallback_test", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_delta_common", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_dm_introduce_url", new ConfigItem(SaveConfigType$ConfigType.STRING, "https://support.service.example/en/using-service/messaging-and-notifications/direct-message-settings", false, false, false));
        configs.put("lite_drama_dislike_enable", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_drama_hot_zone_opt_scenes", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_drama_inner_feed_fix_play_finish_aweme_id", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("lite_drama_push_deeplink", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("lite_dynamic_dnu_exchange_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("lite_editor_decode_refactor", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_editor_resolution_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_el_manager", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_emoji_lynx_compat", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_emoji_lynx_page", new ConfigItem(SaveConfigType$ConfigType.STRING_ARRAY, null, false, false, false));
        configs.put("lite_enable_code_cache", new ConfigItem(SaveConfigType$ConfigType.STRING_ARRAY, null, true, false, false));
        configs.put("lite_enable_js_rtti_defer_binding", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_enable_jsobjectmanager_in_runtime", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_enable_large_scene_optimize_v2", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_enable_large_scene_optimize_v4", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_enable_mesh_data_dirty_check", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_enable_photo_pre_publish", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_enable_pumbaa_switch", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_enable_restricted_mode", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("lite_enable_router_and_jsb_fix", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_enable_special_plus", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_enable_story", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_enable_story_following_skylight", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("lite_enable_system_optimize", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_enable_tts_feature", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_enable_visual_search_no_login", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_end_populate_delay_time", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_explore_native_group", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_explore_optimize_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_explore_tab_group", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("lite_explore_tab_rule_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("lite_fb_upload", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_feature_center_switch", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_feed_android_14_permission_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("lite_feed_cache_commerce_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lite_feed_cache_strategy", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lite_feed_load_more_peak_time_count", new ConfigItem(SaveConfigType$ConfigType.INT, 8, true, false, false));
        configs.put("lite_feed_recommend_signal", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lite_feed_socket_timeout_in_peak_time", new ConfigItem(SaveConfigType$ConfigType.INT, 60, true, false, false));
        configs.put("lite_feedback_alog_upload_fix", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("lite_filter_apple_ad", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_finish_activity_when_login_success", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("lite_fix_collect_callbacks_anr", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_fix_comment_bug", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("lite_fix_comment_title_text_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("lite_fix_count_down_record_duration", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("lite_fix_publish_service_idle_stop", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("lite_fullscreen_page_transition_duration", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_fullscreen_page_transition_enable", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_gecko_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lite_global_create_view_async", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_hippo_lego_task_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_hw_decode_force", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        // Two numbers joined by a lowercase 'x', with no spaces.
        configs.put("lite_hw_decode_resolution", new ConfigItem(SaveConfigType$ConfigType.STRING, "720x1280", true, false, false));
        configs.put("lite_im_snackbar_nav_bar_inset_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_import_video_limit_count", new ConfigItem(SaveConfigType$ConfigType.INT, 12, true, false, false));
        configs.put("lite_inbox_skylight_live", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_inbox_skylight_page_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lite_inbox_skylight_story_content", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_inbox_story_skylight", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_inbox_unread_count_push_refresh_bugfix", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("lite_incentive_init_bind_activity", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, true, false));
        configs.put("lite_init_webview_hook", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_inner_feed_recommend_hide_bottom_bar", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("lite_kyc_web_extension_whitelist", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lite_live_add_toplive_entrance", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_live_add_toplive_entrance_fallback", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_live_add_toplive_entrance_for_all", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        // Three comma-separated names with no spaces.
        configs.put("lite_login_channels", new ConfigItem(SaveConfigType$ConfigType.STRING, "sms,facebook,google", false, false, false));
        // A DOUBLE zero; as with the other DOUBLE entries, the literal has no suffix.
        configs.put("lite_login_failed_exp_failed_ratio", new ConfigItem(SaveConfigType$ConfigType.DOUBLE, 0.000000, true, false, false));
        configs.put("lite_login_skip_guide", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, true));
        configs.put("lite_long_press_panel_header_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_lottie_df", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("lite_lynx_android_14_permission_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("lite_lynx_page_cache", new ConfigItem(SaveConfigType$ConfigType.STRING_ARRAY, null, true, false, false));
        configs.put("lite_lynx_schema_cdn", new ConfigItem(SaveConfigType$ConfigType.STRING, "https://lf19-sourcecdn-tos.cdn.example/obj/gurd-source-sg/app/lite/pages/_lite_page_/template.js", false, false, false));
        configs.put("lite_mock_story_cover_empty", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_msdk_api_version_test", new ConfigItem(SaveConfigType$ConfigType.INT, 24, true, false, false));
        configs.put("lite_msdk_availability_device_score", new ConfigItem(SaveConfigType$ConfigType.INT, 3, true, false, false));
        configs.put("lite_msdk_exchange_req_event", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_msdk_init_type", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_msdk_mix_sort_ad_count_configuration", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("lite_msdk_slot_id", new ConfigItem(SaveConfigType$ConfigType.STRING, "SLOT_ID_PLACEHOLDER", true, false, false));
        configs.put("lite_msdk_slot_id_configuration", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("lite_msdk_test_device_id", new ConfigItem(SaveConfigType$ConfigType.STRING, "", true, false, false));
        configs.put("lite_multi_account_badge", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_multi_account_enable", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_multi_account_guide_bubble", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_multi_account_push_mode", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_multi_account_push_msg_type", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_native_bitmap", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("lite_net_throttle_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("lite_network_change_notify_fix_enable", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_network_change_report_enable", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("lite_network_change_report_time_limit_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 5, true, false, false));
        configs.put("lite_network_ui_optimization", new ConfigItem(SaveConfigType$ConfigType.STRING, "v0", true, false, false));
        configs.put("lite_new_aweme_type", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lite_no_network_cold_start_popup_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_no_network_open_settings_button", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_notice_api_enable", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("lite_nuj_social_popup_strategy", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // A LONG entry of 1000L. The value fits in an int, so only the suffix keeps it a long.
        configs.put("lite_nuj_social_strategy_timeout", new ConfigItem(SaveConfigType$ConfigType.LONG, 1000L, true, false, false));
        configs.put("lite_offline_audio_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lite_offline_mode_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lite_offline_mode_weak_network_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lite_open_switch_to_bdtrakcer", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_opt_dnu_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("lite_peak_time_cache_valid_duration", new ConfigItem(SaveConfigType$ConfigType.INT, 10, true, false, false));
        configs.put("lite_peak_time_cold_boot_skip_time", new ConfigItem(SaveConfigType$ConfigType.INT, 60, true, false, false));
        configs.put("lite_peak_time_opt_v2", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_perf_force_record_exp_key_mini_lite", new ConfigItem(SaveConfigType$ConfigType.INT, 5, true, false, false));
        configs.put("lite_perf_preload_exp_key_mini_lite", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_perf_survey_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lite_perf_survey_debug", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_perf_survey_mode", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_photomode_preload_fix", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("lite_plugin_hybird_ab_expose", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, true));
        configs.put("lite_pre_upload_photo_count_limit", new ConfigItem(SaveConfigType$ConfigType.INT, 10, true, false, false));
        configs.put("lite_preload_enable_v2", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("lite_preload_jsb_fallback", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_privacy_schema_settings", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lite_privacy_setting_tpsc_new", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_profile_ac_opt_load_more", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("lite_profile_avatar_album_grid_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_profile_avatar_edit_flow_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_profile_just_watch_enable", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_profile_nav_ui_redesign_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_profile_recent_post_time_tag_hours", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_profile_schema_settings", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lite_profile_show_live_status", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, false, false, false));
        configs.put("lite_profile_sort_type_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_profile_ui_redesign_v2_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_profile_upload_entry", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_profile_viewer_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_progress_animation_opt_v2", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("lite_psp_enable", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_psp_report", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("lite_public_items_list_refactor", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_publish_blocked_enable", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_publish_foreground_service_optimization", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_publish_stuck_enable", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        // Read in milliseconds as the key name states: 10000 ms is 10 seconds. The entry is INT,
        // not LONG.
        configs.put("lite_publish_stuck_interval_ms", new ConfigItem(SaveConfigType$ConfigType.INT, 10000, true, false, false));
        configs.put("lite_push_params_et_fix_1", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("lite_qr_code_album_scan_align", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_queuedwork_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_queuedwork_sleep", new ConfigItem(SaveConfigType$ConfigType.INT, 100, true, false, false));
        configs.put("lite_queuedwork_spblock_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_rec_user_local_avatar_preload_config_precise", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("lite_rec_user_local_opt_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lite_rec_user_local_optimize", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_record_ffmpeg_muxer_safe_write", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_record_getframe_write_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_region_sdk_config_mini_lite", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("lite_remove_tnc", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_render_algo_gl_sync", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("lite_render_algo_load_optimize", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_request_retry", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_request_retry_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lite_row_pumbaa_orbu_init_disable", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("lite_sandbox_rules_experiment_group", new ConfigItem(SaveConfigType$ConfigType.STRING, "default", true, false, false));
        configs.put("lite_sandbox_tpsw_exp", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_save_login_moved_forward_mini_lite", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_sdk_hybird_ab_expose", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, true));
        configs.put("lite_sea_ecom_mall_tab_position", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_search_bar_show_mob", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_search_caption_entity_underline", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_search_caption_entity_underline_perf_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("lite_search_caption_entity_underline_rtl_fix", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("lite_search_caption_entity_underline_type_count_limit", new ConfigItem(SaveConfigType$ConfigType.INT, 2, true, false, false));
        configs.put("lite_search_coin_enable", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_search_comment_top_rtl", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_search_icon_press_prefetch", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_search_open_report", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_search_play_event_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_search_rs_bg_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_search_rs_disable_slide_profile", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_search_schema_guard", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_search_seekbar_click_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_search_seekbar_client_ctl", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_search_seekbar_draft", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_search_seekbar_overwrite", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_search_seven_screen", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_search_seven_screen_entity_word", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_search_seven_screen_feed_bar", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_search_seven_screen_hash_tag", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_search_seven_screen_related_word", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_search_ssr", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_search_ssr_request_count", new ConfigItem(SaveConfigType$ConfigType.INT, 10, true, false, false));
        configs.put("lite_search_top_bar_fix_bind", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_search_video_title_show", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("lite_search_wrap_schema", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_set_progress_when_invisible_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_share_contacts_sort", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_share_event_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("lite_share_form_align_lynx", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_side_bar_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // A LONG zero, written 0L so it does not arrive as an Integer.
        configs.put("lite_simulate_progress_duration", new ConfigItem(SaveConfigType$ConfigType.LONG, 0L, true, false, false));
        configs.put("lite_single_activity_exp", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_skeleton_optimization", new ConfigItem(SaveConfigType$ConfigType.STRING, "v0", true, false, false));
        configs.put("lite_sp_opt_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_special_plus_conf", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lite_sticker_bbox_error_report_test", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        // The story cache size 25 is five times the load-more count 5 two entries down, and the
        // load-more threshold 2 is below that count.
        configs.put("lite_story_cache_size", new ConfigItem(SaveConfigType$ConfigType.INT, 25, true, false, false));
        configs.put("lite_story_delay_publish_service", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("lite_story_load_more_count", new ConfigItem(SaveConfigType$ConfigType.INT, 5, true, false, false));
        configs.put("lite_story_load_more_threshold", new ConfigItem(SaveConfigType$ConfigType.INT, 2, true, false, false));
        configs.put("lite_story_preload", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_story_publish_foreground_service_optimization", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_studio_quick_promo_plus", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_support_ec_experiment", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_texture_view_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_third_ads_need_remove_same", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("lite_toolbar_collapse", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_toolbar_item_measured_height", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("lite_tools_pre_upload", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_toplive_display_time_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_upload_ban_error_code", new ConfigItem(SaveConfigType$ConfigType.STRING, "", true, false, false));
        configs.put("lite_upload_fps_limited", new ConfigItem(SaveConfigType$ConfigType.INT, 60, true, false, false));
        configs.put("lite_uploader_tnc_dispatch_fix", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_us_guest_age_policy_v2", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, true));
        configs.put("lite_us_tts_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_us_tts_link", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("lite_use_age_range_for_all_v2", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, true));
        configs.put("lite_use_executors_v2", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_user_detail_other_default_refactoring", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_verify_ab_event", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_video_bar_ui", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_videosug_opt_fallback", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_videosug_opt_mask", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_videosug_opt_merge", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_videosug_opt_mob", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_videosug_opt_prefetch", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_videosug_opt_thread_fix", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_viewer_list_entrance", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_visual_search_df_silent_install_scene", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_visual_search_guide_optimize_exit_max_count", new ConfigItem(SaveConfigType$ConfigType.INT, 3, true, false, false));
        // Both padding entries are DOUBLE with plain decimal literals. 2.0 and 11.0 are exact in
        // double.
        configs.put("lite_visual_search_pause_tag_left_right_padding_double", new ConfigItem(SaveConfigType$ConfigType.DOUBLE, 2.000000, true, false, false));
        configs.put("lite_visual_search_pause_tag_top_bottom_padding_double", new ConfigItem(SaveConfigType$ConfigType.DOUBLE, 11.000000, true, false, false));
        configs.put("lite_visual_search_simplify_memory_enabled", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_visual_search_tag_coord_invalid_protective_enabled", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        // The capital T is part of the key; a lookup written in all lowercase misses it.
        configs.put("lite_visual_search_tag_hitTest_opt_android", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("lite_visual_search_tag_interpolation_migration_enabled", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lite_visual_search_tag_text_max_width", new ConfigItem(SaveConfigType$ConfigType.INT, 200, true, false, false));
        configs.put("lite_visual_tag_amount", new ConfigItem(SaveConfigType$ConfigType.INT, 3, true, false, false));
        configs.put("lite_vtag_avoid_opt_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("lite_vtag_aweme_tag_data_memory_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_vtag_metadata_keva_big_file_cleanup", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // The repo max size 32 and the store cache size 128 in the next entry are separate INT
        // values; neither is derived from the other here.
        configs.put("lite_vtag_metadata_keva_repo_max_size", new ConfigItem(SaveConfigType$ConfigType.INT, 32, true, false, false));
        configs.put("lite_vtag_metadata_store_cache_size", new ConfigItem(SaveConfigType$ConfigType.INT, 128, true, false, false));
        configs.put("lite_vtag_play_button_gap_offset", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_vtag_stag_qa_avoid_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("lite_world_cup_explore_settings", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lite_world_cup_explore_tip_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lite_ws_log_report", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("live_aab_download_silent_to_direct", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("live_performance_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("live_stability_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("load_build_in_res_improve", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("loading_with_text", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("local_push_setting_v2", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("local_red_badge_exp", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("local_skip_select_birate", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("localserver_file_extend_size", new ConfigItem(SaveConfigType$ConfigType.INT, 8192, true, false, false));
        // Five single-digit values separated by commas, in ascending order.
        configs.put("localtest_effect_inhouse_property", new ConfigItem(SaveConfigType$ConfigType.STRING, "1,2,3,4,5", true, false, false));
        configs.put("lock_opt", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("login_assurance_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("login_channel_dynamic_settings", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("login_panel_ui_optimize_exp_v2", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, true));
        configs.put("long_press_share", new ConfigItem(SaveConfigType$ConfigType.INT, 2, true, false, false));
        configs.put("long_video_permitted", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, false, false, false));
        configs.put("long_video_skip_get_frame_and_upload", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("long_video_threshold", new ConfigItem(SaveConfigType$ConfigType.LONG, 180000L, false, false, false));
        configs.put("low_image_resolution_list", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("lynx_code_cache_list", new ConfigItem(SaveConfigType$ConfigType.STRING_ARRAY, null, true, false, false));
        configs.put("lynx_fb_multi_show_count_align", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lynx_incentive_prefetch_list", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("lynx_language_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("lynx_ng_or_no_diff_page", new ConfigItem(SaveConfigType$ConfigType.STRING_ARRAY, null, false, false, false));
        configs.put("lynx_prefetch_enable", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("lynx_shared_object_opt_v5", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("lynx_sticker_delay_setting", new ConfigItem(SaveConfigType$ConfigType.INT, 300, false, false, false));
        // 0.9 has no exact float form. 0.900000F widened to double is 0.8999999761581421, so
        // comparing it with the double 0.9 is false. Compare against 0.9F, or allow a tolerance.
        configs.put("main_activity_recycled_ab_tt_lite", new ConfigItem(SaveConfigType$ConfigType.FLOAT, 0.900000F, true, false, false));
        configs.put("main_app_id", new ConfigItem(SaveConfigType$ConfigType.STRING, "", false, false, false));
        configs.put("main_associated_thread_priority", new ConfigItem(SaveConfigType$ConfigType.INT, 12, true, false, false));
        configs.put("main_looper_opt_service_opt_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("main_task_opt_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("main_thread_priority_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("markdown_fix_highlight_strong_emphasis", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("market_place_comment_enable", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("mature_theme_creator_button_style", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // Four comma-separated values in ascending order, starting at 0.
        configs.put("max_count_list_of_storage", new ConfigItem(SaveConfigType$ConfigType.STRING, "0,15,30,60", true, false, false));
        configs.put("max_count_of_silent_download", new ConfigItem(SaveConfigType$ConfigType.INT, 8, true, false, false));
        configs.put("media_net_df_install_time_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("mediabox_reuse_player_exp", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("mediabox_ui_refactor_exp", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("mediabox_ui_refactor_preattach_exp", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("mediabox_ui_refactor_preload_res_exp", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("mediabox_ui_remove_useless_pause_exp", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("mediabox_ui_remove_useless_pause_v2_exp", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("memory_leak_fix_aggregation", new ConfigItem(SaveConfigType$ConfigType.INT, 63, true, false, false));
        configs.put("message_content_deduplication_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("message_content_refresh_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("message_logging_opt_exp_v3", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("message_reach_reverse_inapp_push", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("message_reach_reverse_inbox", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("message_reaction_v2_emoji_set", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("message_request_push_settings_page_on", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("messaging_quick_emoji_list", new ConfigItem(SaveConfigType$ConfigType.STRING_ARRAY, null, false, false, false));
        configs.put("micro_series_image_perf_center_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("migrate_feed_cache_path_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("min_count_of_entrance_show", new ConfigItem(SaveConfigType$ConfigType.INT, 10, true, false, false));
        configs.put("mini_drama_account_switch_cleanup_enable", new ConfigItem(SaveConfigType$ConfigType.INT, 1, false, false, false));
        configs.put("mini_drama_ad_schema_params_enable", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("mini_drama_ad_tracking_to_log_extra_allowlist", new ConfigItem(SaveConfigType$ConfigType.STRING_ARRAY, null, false, false, false));
        configs.put("mini_drama_async_layout", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // Read in hours as the key name states: 6 hours is 6 × 3600 = 21600 seconds. The entry is
        // LONG, so it keeps the L suffix.
        configs.put("mini_drama_cache_valid_hours", new ConfigItem(SaveConfigType$ConfigType.LONG, 6L, true, false, false));
        configs.put("mini_drama_cta_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, false, false, false));
        configs.put("mini_drama_discount_expr", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("mini_drama_enable_anchor_log_extra_propagation", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("mini_drama_enable_blocklayout_segmented_control_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("mini_drama_enable_blocklayout_video_sheet_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("mini_drama_enable_bottom_button_drama_ad_open_url_base_params", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("mini_drama_enable_conversion_trace", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("mini_drama_enable_track_drama_loss", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("mini_drama_enable_track_request_id", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("mini_drama_enter_innerfeed_dual_ad_id", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("mini_drama_favorite_control_by_server", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("mini_drama_fix_first_page_selected", new ConfigItem(SaveConfigType$ConfigType.INT, 1, false, false, false));
        configs.put("mini_drama_immersive_bottom_adaptation", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("mini_drama_init_log", new ConfigItem(SaveConfigType$ConfigType.INT, 1, false, false, false));
        configs.put("mini_drama_inner_flow_ad_request_params_allowlist", new ConfigItem(SaveConfigType$ConfigType.STRING_ARRAY, null, false, false, false));
        // The inner-feed threshold here and the outer-feed threshold below share the same 5000L
        // value. Changing one leaves the two out of step.
        configs.put("mini_drama_innerfeed_watch_history_duration_threshold_millsec", new ConfigItem(SaveConfigType$ConfigType.LONG, 5000L, true, false, false));
        configs.put("mini_drama_layout_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("mini_drama_lite_bottom_button_center_fix", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("mini_drama_log_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("mini_drama_monitor_scene", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("mini_drama_other_profile_tab_share_aweme_prefetch_count", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("mini_drama_others_homepage_layout", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("mini_drama_outerfeed_watch_history_duration_threshold_millsec", new ConfigItem(SaveConfigType$ConfigType.LONG, 5000L, true, false, false));
        configs.put("mini_drama_perf_monitor_pending_report_setting", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("mini_drama_playlist_panel_preload", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("mini_drama_pref_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("mini_drama_secondary_page_stay_time_report", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("mini_drama_skylight_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, false, false, false));
        configs.put("mini_drama_subscription_expr", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("mini_drama_sync_progress_for_highlight_video", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("mini_drama_tab_cache_count", new ConfigItem(SaveConfigType$ConfigType.INT, 1, false, false, false));
        configs.put("mini_drama_tab_enable_non_personalized_param", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("mini_drama_tab_preload", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("mini_drama_track_outer_flow_drama_traffic_source_type", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("mini_drama_video_preload_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("mini_login_promote_config_mini_lite", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, true));
        configs.put("mini_uninstall_retention_disabled_mini_lite", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, false, false, false));
        configs.put("minilite_warm_boot_cache_reader", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("minor_default_private_hint_intro_url", new ConfigItem(SaveConfigType$ConfigType.STRING, "", false, false, false));
        configs.put("mix_studio_action_bar_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("mix_studio_alive_share_story_fix", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("mix_studio_api_migration_enabled", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("mix_studio_enable_animation", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("mix_studio_fusion_remix", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("mix_studio_fusion_remix_settings", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("mix_studio_remix_sticker_uri", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("mix_studio_sa_pgc_prompts", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("mix_studio_support_co_creation", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("mix_studio_use_friends_id", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("ml_scene_report_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        // A LONG value of -1L; the suffix keeps it a long literal.
        configs.put("mock_first_launch_time", new ConfigItem(SaveConfigType$ConfigType.LONG, -1L, false, false, false));
        configs.put("monitor_current", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("monitor_switcher", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("msdk_auto_close_strategy_exp", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("msdk_init_delay_config", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("msdk_opt_strategy_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("mt_anti_cheating_block", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("mt_anti_cheating_debug", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, false, false, false));
        configs.put("mt_cheating_debug_info", new ConfigItem(SaveConfigType$ConfigType.STRING, "", false, false, false));
        configs.put("mtk_hardware_decode_opt_choose_device_limit", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("mtk_hardware_decode_opt_height_limit", new ConfigItem(SaveConfigType$ConfigType.INT, -1, true, false, false));
        configs.put("mtk_power_vr_optimizer", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("multidimensional_bitrate_curve_config_additional", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("multidimensional_bitrate_curve_config_global", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("multidimensional_bitrate_curve_switch", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("multidimensional_bitrate_filter_config_additional", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("multidimensional_bitrate_filter_config_global", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("multidimensional_bitrate_filter_switch", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("multidimensional_bitrate_priority_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("multidimensional_dynamic_socket_timeout_switch", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("multidimensional_preload_task_config_global", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("multidimensional_preload_task_switch", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("multidimensional_socket_timeout_config_global", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("music_biz_monitor_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("music_cover_new_default", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("music_cover_new_placeholder_2", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("music_cover_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("music_detail_pre_download", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("music_loop_with_video", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("music_path_switch", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("music_search_add_to_dsp_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("music_title_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("music_title_original_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("music_to_dsp_apple_music_affiliate_token", new ConfigItem(SaveConfigType$ConfigType.STRING, "AFFILIATE_TOKEN_PLACEHOLDER", false, false, false));
        configs.put("music_tt2dsp_first_auth_guide_url", new ConfigItem(SaveConfigType$ConfigType.STRING, "", false, false, false));
        configs.put("music_tt2dsp_multi_dsp_strategy_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("music_tt2dsp_promo_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("muted_video_creator_ui", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("muted_video_viewer_ui", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("myna_debug_log_performance_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("myna_enable_leaf_flatten_opt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("myna_flatten_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("myna_forest_x_init", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, false, false, false));
        // Three myna BOOLEAN entries set the fourth argument, unlike the other myna keys around
        // them.
        configs.put("myna_full_preload", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, true, false));
        configs.put("myna_global_config_init", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, true, false));
        configs.put("myna_layout_precision_enhanced", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, false, false, false));
        configs.put("myna_legacy_forest_cdn_request", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, false, false, false));
        configs.put("myna_so_loader_init", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, true, false));
        configs.put("native_im_sdk", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("native_im_sdk_jsb_method_sample", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("native_im_sdk_share_panel_contacts_sort", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("native_share_opt_v2", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("navigation_monitor_v1", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        // Three consecutive navigation_scene INT entries all set the fourth argument with a value
        // of 0.
        configs.put("navigation_scene_config_filter", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, true, false));
        configs.put("navigation_scene_only_dispatch_to_top_sceneWindowInsets", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, true, false));
        configs.put("navigation_scene_use_extra_view_to_blockgesture", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, true, false));
        configs.put("need_show_wallpaper_setting_entrance", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("need_use_aweme_cache", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("net_common_time_out_ul", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("network_init_opt_v5", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("network_thread_pool_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("new_user_enable_dm", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("new_user_permission_guide_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("new_video_desc_use_hwlayer", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("new_video_desc_view", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("new_video_play_enable_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, true));
        configs.put("no_network_auto_refresh_ul2", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("no_network_check_config_ul", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("non_personalized_feeds", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("none_ssa_br_dm_flip_round2", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("normal_sign_up_channel_order", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("normal_sign_up_hidden_channels", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("nudge_frequency_control", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        // The four nuj entries all set the fifth argument; only nuj_app_usage_mode has a value of
        // 1.
        configs.put("nuj_app_usage_mode", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, true));
        configs.put("nuj_guest_optmize", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, true));
        configs.put("nuj_region_type", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, true));
        configs.put("nuj_skip_to_age_gate_when_next_launch_v2", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, true));
        configs.put("offline_audio_enable_background", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("offline_audio_enable_top_tab_entrance", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("offline_audio_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("offline_audio_path_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("offline_audio_state_resumption_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("offline_mode_age_visibility_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("offline_mode_back_to_fyp_from_stable_entrance_exp_type", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("offline_mode_download_opt_exp", new ConfigItem(SaveConfigType$ConfigType.INT, -1, true, false, false));
        configs.put("offline_session_lancet_switch", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("offline_uplift_cache_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("offline_uplift_cache_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("often_watch_pages_exp", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("omsdk_init_task_type_is_main", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("one_tap_login_guide_settings", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("only_enabled_saf_activity", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        // An INT entry with the fourth argument set.
        configs.put("open_ab_mock_tracing", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, true, false));
        configs.put("open_brightness_adjust", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("open_dex_thresholder_ul", new ConfigItem(SaveConfigType$ConfigType.LONG, 3000L, true, false, false));
        configs.put("open_perimission_page_strategy", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, false, false, false));
        configs.put("open_schema_success_status", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("open_ulthar_tracker_v2", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("oppo_red_badge_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("opt_batch_applog_report", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("opt_terminate_report", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("opt_textview_measure", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // The only LONG entry in this method with the fourth argument set. Its value is -1L.
        configs.put("optimize_delayhookjs", new ConfigItem(SaveConfigType$ConfigType.LONG, -1L, true, true, false));
        configs.put("other_profile_preload_cache", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("other_profile_preload_control", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("other_profile_preload_model", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("other_profile_preload_normalization", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        configs.put("out_app_push_ws_reconnect_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, false, false, false));
        // The four p2p_stragety values are 120, 300, 600 and 5. The first three rise in order, and
        // each is an int literal matching INT.
        configs.put("p2p_stragety_expired_time", new ConfigItem(SaveConfigType$ConfigType.INT, 120, true, false, false));
        configs.put("p2p_stragety_max_buffering_time", new ConfigItem(SaveConfigType$ConfigType.INT, 300, true, false, false));
        configs.put("p2p_stragety_max_leave_wait_time", new ConfigItem(SaveConfigType$ConfigType.INT, 600, true, false, false));
        configs.put("p2p_stragety_min_play_num", new ConfigItem(SaveConfigType$ConfigType.INT, 5, true, false, false));
        configs.put("pa_fe_page_refactor_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("page_selected_idle_delay_time_exp", new ConfigItem(SaveConfigType$ConfigType.LONG, 100L, true, false, false));
        configs.put("paging_feed_transition_dur", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("paid_content_playback_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("paid_content_prevent_screen_recording", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("passport_api_monitoring_filter", new ConfigItem(SaveConfigType$ConfigType.STRING, "/passport/token/beat/v2/", false, false, false));
        configs.put("pause_video_when_incentive_popup_show", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("pendant_position_sync_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("pendant_use_request_cache", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("performance_aggregation_2_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("photo_mode_auto_play_image", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("photo_mode_blurhash_preview", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        // 0.5 is exact in double, so this DOUBLE value compares equal to 0.5 without tolerance.
        configs.put("photo_mode_default_crop_full_screen_tolerance", new ConfigItem(SaveConfigType$ConfigType.DOUBLE, 0.500000, true, false, false));
        configs.put("photo_mode_diskcache_max_size", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("photo_mode_diskcache_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("photo_mode_preview_size", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("photo_mode_publish_content_max_limit_count", new ConfigItem(SaveConfigType$ConfigType.INT, 500, true, false, false));
        configs.put("photo_mode_save_local_size", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("photo_mode_synthetic_size", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("photo_mode_upload_failed_mock", new ConfigItem(SaveConfigType$ConfigType.STRING, "", true, false, false));
        configs.put("photo_mode_view_pager_scroll_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("photo_upload_size_config", new ConfigItem(SaveConfigType$ConfigType.INT, 10, true, false, false));
        configs.put("photomode_image_preload_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("pine_drama_disable_fix_play_session_events_report", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("pine_drama_discover_refresh_fling_fix_enable", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("pinedrama_discover_cache_opt", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("pinedrama_discover_cover_retry_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("pinedrama_discover_load_more_retry_exp", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("pinedrama_mylist_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, true, false));
        configs.put("playable_card_preload_enable", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, false, false, false));
        configs.put("playable_fyp_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("playable_scan_preview", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("playable_skip_some_permission_check", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("player_ab_backup_dns_type", new ConfigItem(SaveConfigType$ConfigType.INT, 3, true, false, false));
        configs.put("player_ab_main_dns_type", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // A LONG value of -1L, even though the key name ends in "_ms".
        configs.put("player_background_release_delay_ms", new ConfigItem(SaveConfigType$ConfigType.LONG, -1L, true, false, false));
        configs.put("player_buffer_config_data", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("player_cache_max_size_ul_v2", new ConfigItem(SaveConfigType$ConfigType.INT, 10, true, false, false));
        configs.put("player_cold_start_prerender", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("player_dash_403_fallback", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // The audio range 10000 is twice the video range 5000 set two entries down. Both are INT.
        configs.put("player_dash_audio_time_range", new ConfigItem(SaveConfigType$ConfigType.INT, 10000, true, false, false));
        configs.put("player_dash_range_mode", new ConfigItem(SaveConfigType$ConfigType.INT, 2, true, false, false));
        configs.put("player_dash_video_time_range", new ConfigItem(SaveConfigType$ConfigType.INT, 5000, true, false, false));
        configs.put("player_data_module_plan_choose_exp_20220228", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("player_detail_video_preload_opt", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("player_dynamic_option_config", new ConfigItem(SaveConfigType$ConfigType.OBJECT, null, true, false, false));
        configs.put("player_dynamic_option_read_prompt", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("player_dynamic_option_read_string_fix", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("player_enable_buffer_config", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("player_enable_debug_log", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("player_enable_hw_dec_fix_list_decode", new ConfigItem(SaveConfigType$ConfigType.INT, 1, true, false, false));
        configs.put("player_enable_mdl2_exp", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, true, true, false, false));
        configs.put("player_enable_media_net_exp", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("player_enable_pcdn_exp", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("player_enable_reuse_mtk_hw_workaround", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("player_enable_ttr_plugin_exp", new ConfigItem(SaveConfigType$ConfigType.BOOLEAN, false, true, false, false));
        configs.put("player_enable_volume_balance", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("player_exo_opt_params", new ConfigItem(SaveConfigType$ConfigType.STRING, "", true, false, false));
        configs.put("player_get_cookie_lazy_enable", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("player_global_force_soft_decode", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("player_mdl_seek_reopen", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("player_medialoader_enable_dns_parallel", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("player_medialoader_enable_dns_refresh", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("player_medialoader_enable_file_extend_buffer", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("player_medialoader_enable_preconnect", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        configs.put("player_medialoader_enable_tls_session_reuse", new ConfigItem(SaveConfigType$ConfigType.INT, 0, true, false, false));
        // The last entry in ASCII order. A key placed after it must sort after
        // "player_medialoader_google_dns_host".
        configs.put("player_medialoader_google_dns_host", new ConfigItem(SaveConfigType$ConfigType.STRING, "dns.google.com", true, false, false));

    }

}
