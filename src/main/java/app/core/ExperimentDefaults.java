/*
 * Builds, once at class initialization, a lookup from experiment key strings to the value that the
 * ClientExpManager accessor of the same name returns when called with false. Each entry is
 * computed only at that moment, so later changes inside ClientExpManager are not seen through this
 * map. If any accessor throws, class initialization fails, and later uses of the class get
 * NoClassDefFoundError.
 */
package app.core;

import com.bytedance.ies.abmock.ClientExpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 实验键到 ClientExpManager 取值的映射
 */
public final class ExperimentDefaults {

    /**
     * A plain HashMap filled only in the static block. The JVM's class-initialization locking
     * makes those entries visible to any thread that reads the class afterwards. Lookups are exact
     * and case-sensitive: get("login_Container") returns the stored value, while
     * get("login_container") or any unlisted key returns null.
     */
    public static final Map<String, Object> experimentDefaults = new HashMap<>();

    static {
        // Each put calls the accessor immediately with false and stores its result, boxed if it is
        // primitive.
        experimentDefaults.put("aab_key_strategy_opt_reverse", ClientExpManager.aab_key_strategy_opt_reverse(false));
        experimentDefaults.put("backup_did_aabb_exp", ClientExpManager.backup_did_aabb_exp(false));
        experimentDefaults.put("blank_test_absdk_mini_lite", ClientExpManager.blank_test_absdk_mini_lite(false));
        experimentDefaults.put("block_wallpaper_deeplink_ab", ClientExpManager.block_wallpaper_deeplink_ab(false));
        experimentDefaults.put("dark_mode_default_value_opt", ClientExpManager.dark_mode_default_value_opt(false));
        experimentDefaults.put("did_domain_aabb", ClientExpManager.did_domain_aabb(false));
        experimentDefaults.put("display_drama_tab_after_cold_start", ClientExpManager.display_drama_tab_after_cold_start(false));
        experimentDefaults.put("dynamic_nuj_mini_lite", ClientExpManager.dynamic_nuj_mini_lite(false));
        // The base, _v2 and _v3 keys are separate entries, each with its own accessor call.
        experimentDefaults.put("dynamic_nuj_mini_lite_v2", ClientExpManager.dynamic_nuj_mini_lite_v2(false));
        experimentDefaults.put("dynamic_nuj_mini_lite_v3", ClientExpManager.dynamic_nuj_mini_lite_v3(false));
        experimentDefaults.put("feed_aec_new_user_exp_v4", ClientExpManager.feed_aec_new_user_exp_v4(false));
        experimentDefaults.put("feed_cache_nuj_avoid_v3", ClientExpManager.feed_cache_nuj_avoid_v3(false));
        experimentDefaults.put("feed_initial_reverse_exp", ClientExpManager.feed_initial_reverse_exp(false));
        experimentDefaults.put("first_launch_login_show_route_opt", ClientExpManager.first_launch_login_show_route_opt(false));
        experimentDefaults.put("initial_feed_actions_key_v2", ClientExpManager.initial_feed_actions_key_v2(false));
        experimentDefaults.put("landing_api_opt_experiment", ClientExpManager.landing_api_opt_experiment(false));
        experimentDefaults.put("lite_aab_strategy_opt_s3", ClientExpManager.lite_aab_strategy_opt_s3(false));
        experimentDefaults.put("lite_share_built_in_template_v3", ClientExpManager.lite_share_built_in_template_v3(false));
        experimentDefaults.put("local_shunt_experiment", ClientExpManager.local_shunt_experiment(false));
        // This is the only key with a capital letter, so callers must match that casing.
        experimentDefaults.put("login_Container", ClientExpManager.login_Container(false));
        experimentDefaults.put("login_highlight", ClientExpManager.login_highlight(false));
        experimentDefaults.put("mini_feed_content_strategy_mini_lite", ClientExpManager.mini_feed_content_strategy_mini_lite(false));
        experimentDefaults.put("new_language_exp", ClientExpManager.new_language_exp(false));
        experimentDefaults.put("nuf_content_opt_2025_12_01", ClientExpManager.nuf_content_opt_2025_12_01(false));
        experimentDefaults.put("nuf_did_update_2025_10_31", ClientExpManager.nuf_did_update_2025_10_31(false));
        experimentDefaults.put("nuf_us_opt_2025_09_26", ClientExpManager.nuf_us_opt_2025_09_26(false));
        experimentDefaults.put("nuj_search_single_activity", ClientExpManager.nuj_search_single_activity(false));
        experimentDefaults.put("nuj_swipe_guide_mode", ClientExpManager.nuj_swipe_guide_mode(false));
        experimentDefaults.put("pns_geoblocking_new_module", ClientExpManager.pns_geoblocking_new_module(false));
        experimentDefaults.put("preload_enough_count_mini_lite", ClientExpManager.preload_enough_count_mini_lite(false));
        experimentDefaults.put("push_permission_request_type_client_local_opt", ClientExpManager.push_permission_request_type_client_local_opt(false));
        experimentDefaults.put("remove_first_launch_login_panel", ClientExpManager.remove_first_launch_login_panel(false));
        experimentDefaults.put("row_delay_experiment", ClientExpManager.row_delay_experiment(false));
        experimentDefaults.put("ug_incentive_preprefetch_fission_enable", ClientExpManager.ug_incentive_preprefetch_fission_enable(false));
        experimentDefaults.put("ultra_lego_aot_worktype_opt", ClientExpManager.ultra_lego_aot_worktype_opt(false));
        experimentDefaults.put("unlogin_other_opt_reverse_exp", ClientExpManager.unlogin_other_opt_reverse_exp(false));
        experimentDefaults.put("unlogin_profile_sync_old_user", ClientExpManager.unlogin_profile_sync_old_user(false));
        experimentDefaults.put("use_age_gate_build_in_template", ClientExpManager.use_age_gate_build_in_template(false));
        // This is the last of 39 puts. All the keys are distinct, so no entry overwrites another
        // and the map holds 39 entries after initialization.
        experimentDefaults.put("user_login_feed_exp_v3", ClientExpManager.user_login_feed_exp_v3(false));
    }

}
