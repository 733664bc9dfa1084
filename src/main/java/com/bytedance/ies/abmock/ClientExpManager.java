/*
 * Declares thirty-nine client experiments and reads their current values through
 * ExperimentManager. Each experiment uses one name in three places: an entry in the shared name
 * array, an ExperimentSpec field built from a class-name string, that array and a list of
 * variants, and a pair of static getters. Each getter passes the name, a result class, a preset
 * value, a flag, a cache flag and its spec to ExperimentManager.getValue, then casts what comes
 * back to int, boolean or String. The class keeps no changing state of its own; the one ordering
 * need is that the array be initialised before the spec fields that reference it.
 */
package com.bytedance.ies.abmock;

import app.core.ExperimentManager;
import app.core.ExperimentSpec;
import app.core.ExperimentVariant;

/**
 * Every member is static, so the class holds no instance state; all lookups are handed to
 * ExperimentManager.
 */
public class ClientExpManager {
    /**
     * Names of all thirty-nine experiments in ASCII order, where uppercase sorts before lowercase
     * and underscore before lowercase letters, so login_Container precedes login_highlight and
     * use_age_gate precedes user_login. Each entry is the same text as one spec field's name and
     * the key its getters pass to getValue. Every spec receives this same array reference. It is
     * declared first because Java runs static initialisers in textual order; placed below the
     * specs, it would still be null when they are built.
     */
    public static final String[] experiments_array = {
        "aab_key_strategy_opt_reverse",
        "backup_did_aabb_exp",
        "blank_test_absdk_mini_lite",
        "block_wallpaper_deeplink_ab",
        "dark_mode_default_value_opt",
        "did_domain_aabb",
        "display_drama_tab_after_cold_start",
        "dynamic_nuj_mini_lite",
        "dynamic_nuj_mini_lite_v2",
        "dynamic_nuj_mini_lite_v3",
        "feed_aec_new_user_exp_v4",
        "feed_cache_nuj_avoid_v3",
        "feed_initial_reverse_exp",
        "first_launch_login_show_route_opt",
        "initial_feed_actions_key_v2",
        "landing_api_opt_experiment",
        "lite_aab_strategy_opt_s3",
        "lite_share_built_in_template_v3",
        "local_shunt_experiment",
        "login_Container",
        "login_highlight",
        "mini_feed_content_strategy_mini_lite",
        "new_language_exp",
        "nuf_content_opt_2025_12_01",
        "nuf_did_update_2025_10_31",
        "nuf_us_opt_2025_09_26",
        "nuj_search_single_activity",
        "nuj_swipe_guide_mode",
        "pns_geoblocking_new_module",
        "preload_enough_count_mini_lite",
        "push_permission_request_type_client_local_opt",
        "remove_first_launch_login_panel",
        "row_delay_experiment",
        "ug_incentive_preprefetch_fission_enable",
        "ultra_lego_aot_worktype_opt",
        "unlogin_other_opt_reverse_exp",
        "unlogin_profile_sync_old_user",
        "use_age_gate_build_in_template",
        "user_login_feed_exp_v3"
    };

    /**
     * Two variants whose doubles sum to 0.1 + 0.1 = 0.2, carrying the int values 1 and 0. The
     * getters' preset 1 equals the first variant's value.
     */
    public static final ExperimentSpec aab_key_strategy_opt_reverse =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.mini_aab_core.ab.AABKeyStrategyOptReverse",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("76436672", 0.1, 1),
                     new ExperimentVariant<>("76436673", 0.1, 0)
                 }
            );

    /**
     * A single variant with double 1.0 and value false, which is also the preset the getters pass.
     */
    public static final ExperimentSpec backup_did_aabb_exp =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.ab.BackupDidExp",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("72036931", 1.0, false)
                 }
            );

    /**
     * Two variants at 0.5 each, summing to 1.0, with int values 0 and 1; the getters' preset 0
     * matches the first.
     */
    public static final ExperimentSpec blank_test_absdk_mini_lite =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.legoImpl.task.ab.BlankTestAbSdkExperiment",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("76198772", 0.5, 0),
                     new ExperimentVariant<>("76198773", 0.5, 1)
                 }
            );

    /**
     * Values 1 and 2 at 0.5 each. The getters' preset is 1, so the variant carrying 2 is the only
     * one whose value differs from the preset.
     */
    public static final ExperimentSpec block_wallpaper_deeplink_ab =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.exp.WallpaperBlockDeeplinkAB",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("73709977", 0.5, 1),
                     new ExperimentVariant<>("73709978", 0.5, 2)
                 }
            );

    /**
     * Two variants at 0.05 each, 0.1 in total, with int values 0 and 1; the preset 0 equals the
     * first.
     */
    public static final ExperimentSpec dark_mode_default_value_opt =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.util.DarkModeDefaultValueOpt",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("75135092", 0.05, 0),
                     new ExperimentVariant<>("75135093", 0.05, 1)
                 }
            );

    /**
     * Four variants at 0.25 each, summing to 1.0, but only two distinct values: the first two
     * strings carry false and the last two carry true. The preset false matches the first pair.
     */
    public static final ExperimentSpec did_domain_aabb =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.net.ab.DidDomainExp",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("72329328", 0.25, false),
                     new ExperimentVariant<>("72329329", 0.25, false),
                     new ExperimentVariant<>("72329330", 0.25, true),
                     new ExperimentVariant<>("72329331", 0.25, true)
                 }
            );

    /**
     * Values 1 then 0 at 0.05 each; here the preset 1 matches the first listed variant rather than
     * the one carrying 0.
     */
    public static final ExperimentSpec display_drama_tab_after_cold_start =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.minidrama.ab.DisplayDramaTabAfterColdStart",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("75124846", 0.05, 1),
                     new ExperimentVariant<>("75124847", 0.05, 0)
                 }
            );

    /**
     * Six variants but only two variant strings, each listed three times with a different double:
     * the string carrying 0 appears at 0.05, 0.15 and 0.3, and so does the string carrying 1. Per
     * string the doubles add to 0.05 + 0.15 + 0.3 = 0.5, giving 1.0 overall.
     */
    public static final ExperimentSpec dynamic_nuj_mini_lite =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.minilite.nuj.MiniLiteDynamicNUJExpRaw",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("76296795", 0.05, 0),
                     new ExperimentVariant<>("76296796", 0.05, 1),
                     new ExperimentVariant<>("76296795", 0.15, 0),
                     new ExperimentVariant<>("76296796", 0.15, 1),
                     new ExperimentVariant<>("76296795", 0.3, 0),
                     new ExperimentVariant<>("76296796", 0.3, 1)
                 }
            );

    /**
     * Eight variants over four strings with values 0 to 3; each string appears once at 0.05 and
     * once at 0.1, so each adds to 0.15 and all eight to 0.6.
     */
    public static final ExperimentSpec dynamic_nuj_mini_lite_v2 =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.minilite.nuj.MiniLiteDynamicNUJExpV2",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("76915118", 0.05, 0),
                     new ExperimentVariant<>("76915119", 0.05, 1),
                     new ExperimentVariant<>("76915120", 0.05, 2),
                     new ExperimentVariant<>("76915121", 0.05, 3),
                     new ExperimentVariant<>("76915118", 0.1, 0),
                     new ExperimentVariant<>("76915119", 0.1, 1),
                     new ExperimentVariant<>("76915120", 0.1, 2),
                     new ExperimentVariant<>("76915121", 0.1, 3)
                 }
            );

    /**
     * Four distinct strings at 0.1 each, 0.4 in total, but only two values: the first two strings
     * carry 0 and the last two carry 1.
     */
    public static final ExperimentSpec dynamic_nuj_mini_lite_v3 =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.minilite.nuj.MiniLiteDynamicNUJExpV3",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("77190921", 0.1, 0),
                     new ExperimentVariant<>("77190922", 0.1, 0),
                     new ExperimentVariant<>("77190923", 0.1, 1),
                     new ExperimentVariant<>("77190924", 0.1, 1)
                 }
            );

    /**
     * Two variants at 0.5 with int values 0 and 1; the preset 0 equals the first.
     */
    public static final ExperimentSpec feed_aec_new_user_exp_v4 =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.exp.FeedAecNewUserExpV4",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("75457930", 0.5, 0),
                     new ExperimentVariant<>("75457931", 0.5, 1)
                 }
            );

    /**
     * Int values 0 and 30000 at 0.5 each; 30000 lies well inside int range, in keeping with the
     * int getters. The preset 0 equals the first variant.
     */
    public static final ExperimentSpec feed_cache_nuj_avoid_v3 =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.feed.cache.experiment.FeedCacheNujAvoidanceExp",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("75691142", 0.5, 0),
                     new ExperimentVariant<>("75691143", 0.5, 30000)
                 }
            );

    /**
     * One of the two specs here with String values, in this case "V0" and "V1" at 0.5 each; the
     * getters' preset "V0" equals the first.
     */
    public static final ExperimentSpec feed_initial_reverse_exp =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.minilite.feed.experiment.FeedInitialReverseExperiment",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("77065566", 0.5, "V0"),
                     new ExperimentVariant<>("77065567", 0.5, "V1")
                 }
            );

    /**
     * Boolean values false then true at 0.5 each; the preset false matches the first.
     */
    public static final ExperimentSpec first_launch_login_show_route_opt =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.main.homepage.experiment.FirstLaunchLoginOptExperiment",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("72546000", 0.5, false),
                     new ExperimentVariant<>("72546001", 0.5, true)
                 }
            );

    /**
     * Three String-valued variants at 0.33 each, so the doubles add to 0.99; each variant carries
     * a different string.
     */
    public static final ExperimentSpec initial_feed_actions_key_v2 =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.feed.preload.ab.InitialFeedActions",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("73864607", 0.33, ""),
                     new ExperimentVariant<>("73864608", 0.33, "0"),
                     new ExperimentVariant<>("73864609", 0.33, "1")
                 }
            );

    /**
     * Two variants at 0.05 each with int values 0 and 1; the preset 0 equals the first.
     */
    public static final ExperimentSpec landing_api_opt_experiment =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.experiment.LandingApiOptExperiment",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("75837280", 0.05, 0),
                     new ExperimentVariant<>("75837281", 0.05, 1)
                 }
            );

    /**
     * Nine variants over three strings with values 0, 1 and 2. Each string appears at 0.05, 0.1
     * and 0.18, adding to 0.33 per string and 0.99 across all nine.
     */
    public static final ExperimentSpec lite_aab_strategy_opt_s3 =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.mini_aab_core.ab.AABStrategyOptS3",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("75875757", 0.05, 0),
                     new ExperimentVariant<>("75875760", 0.05, 1),
                     new ExperimentVariant<>("75875763", 0.05, 2),
                     new ExperimentVariant<>("75875757", 0.1, 0),
                     new ExperimentVariant<>("75875760", 0.1, 1),
                     new ExperimentVariant<>("75875763", 0.1, 2),
                     new ExperimentVariant<>("75875757", 0.18, 0),
                     new ExperimentVariant<>("75875760", 0.18, 1),
                     new ExperimentVariant<>("75875763", 0.18, 2)
                 }
            );

    /**
     * Values true then false at 0.4 each, 0.8 in total; the preset true matches the first listed
     * variant.
     */
    public static final ExperimentSpec lite_share_built_in_template_v3 =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.hybrid.exps.ShareBuiltInTemplateExp",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("71878833", 0.4, true),
                     new ExperimentVariant<>("71878834", 0.4, false)
                 }
            );

    /**
     * Four variants at 0.25 each, summing to 1.0, with int values 0 to 3 in order; the preset 0
     * equals the first.
     */
    public static final ExperimentSpec local_shunt_experiment =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.ab.LocalABTestExperiment",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("70594850", 0.25, 0),
                     new ExperimentVariant<>("70594851", 0.25, 1),
                     new ExperimentVariant<>("70594852", 0.25, 2),
                     new ExperimentVariant<>("70594853", 0.25, 3)
                 }
            );

    /**
     * Two variants at 0.005 each, 0.01 in total, with values false and true; the preset false
     * matches the first.
     */
    public static final ExperimentSpec login_Container =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.login.experiment.LoginContainerExperiment",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("72456968", 0.005, false),
                     new ExperimentVariant<>("72456969", 0.005, true)
                 }
            );

    /**
     * A single variant at 1.0 with int value 1, which is also the preset its getters pass.
     */
    public static final ExperimentSpec login_highlight =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.login.experiment.LoginHighlightExperiment",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("71425651", 1.0, 1)
                 }
            );

    /**
     * Six variants over three strings with values 0, 1 and 2. Each string appears at 0.1 and again
     * at 0.23, so 0.33 per string and 0.99 in all.
     */
    public static final ExperimentSpec mini_feed_content_strategy_mini_lite =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.minilite.feed.strategy.MiniFeedContentStrategyExp",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("77066248", 0.1, 0),
                     new ExperimentVariant<>("77066249", 0.1, 1),
                     new ExperimentVariant<>("77066250", 0.1, 2),
                     new ExperimentVariant<>("77066248", 0.23, 0),
                     new ExperimentVariant<>("77066249", 0.23, 1),
                     new ExperimentVariant<>("77066250", 0.23, 2)
                 }
            );

    /**
     * Values false then true at 0.5 each. Unlike most boolean specs here, whose getters pass
     * false, this one's preset is true, matching the second variant.
     */
    public static final ExperimentSpec new_language_exp =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.exp.NewLanguageExp",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("75351813", 0.5, false),
                     new ExperimentVariant<>("75351814", 0.5, true)
                 }
            );

    /**
     * Four variants at 0.25 each with int values 0 to 3; the doubles sum to 1.0 and the preset 0
     * equals the first.
     */
    public static final ExperimentSpec nuf_content_opt_2025_12_01 =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.feed.strategy.exp.NewUserFeedContentOptExp20251201",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("75064912", 0.25, 0),
                     new ExperimentVariant<>("75064913", 0.25, 1),
                     new ExperimentVariant<>("75064914", 0.25, 2),
                     new ExperimentVariant<>("75064915", 0.25, 3)
                 }
            );

    /**
     * Five variants at 0.2 each, summing to 1.0, with int values 0 to 4 in order; the preset 0
     * equals the first.
     */
    public static final ExperimentSpec nuf_did_update_2025_10_31 =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.feed.strategy.exp.NewUserFeedDidOptFixExp",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("74865104", 0.2, 0),
                     new ExperimentVariant<>("74865105", 0.2, 1),
                     new ExperimentVariant<>("74865106", 0.2, 2),
                     new ExperimentVariant<>("74865107", 0.2, 3),
                     new ExperimentVariant<>("74865108", 0.2, 4)
                 }
            );

    /**
     * Three variants at 0.33 each, 0.99 in total, with values 0, 1 and 2; the preset 0 equals the
     * first.
     */
    public static final ExperimentSpec nuf_us_opt_2025_09_26 =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.feed.strategy.exp.UsNewUserFeedOptExp",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("74698697", 0.33, 0),
                     new ExperimentVariant<>("74698698", 0.33, 1),
                     new ExperimentVariant<>("74698699", 0.33, 2)
                 }
            );

    /**
     * Two variants at 0.5 with values 0 and 1. Its getters are one of the two pairs in this class
     * that pass false instead of true as the fourth getValue argument.
     */
    public static final ExperimentSpec nuj_search_single_activity =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.exp.NUJSearchSingleActivityExp",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("75079176", 0.5, 0),
                     new ExperimentVariant<>("75079177", 0.5, 1)
                 }
            );

    /**
     * Four variants at 0.25 each with values 0 to 3, summing to 1.0; the preset 0 equals the
     * first.
     */
    public static final ExperimentSpec nuj_swipe_guide_mode =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.main.homepage.nuj.NujSwipeGuideModeExp",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("73564981", 0.25, 0),
                     new ExperimentVariant<>("73564982", 0.25, 1),
                     new ExperimentVariant<>("73564983", 0.25, 2),
                     new ExperimentVariant<>("73564984", 0.25, 3)
                 }
            );

    /**
     * Twelve variants over two strings: the first string carries false and the second true, each
     * listed six times with doubles 0.001, 0.009, 0.01, 0.03, 0.05 and 0.4. Traced per string, the
     * running sum is 0.001, 0.01, 0.02, 0.05, 0.1 and then 0.5, so each string reaches 0.5 and the
     * two together 1.0.
     */
    public static final ExperimentSpec pns_geoblocking_new_module =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.geoblocking.api.NewModuleForBlockedUsersExperiment",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("76726003", 0.001, false),
                     new ExperimentVariant<>("76726003", 0.009, false),
                     new ExperimentVariant<>("76726003", 0.01, false),
                     new ExperimentVariant<>("76726003", 0.03, false),
                     new ExperimentVariant<>("76726003", 0.05, false),
                     new ExperimentVariant<>("76726003", 0.4, false),
                     new ExperimentVariant<>("76726004", 0.001, true),
                     new ExperimentVariant<>("76726004", 0.009, true),
                     new ExperimentVariant<>("76726004", 0.01, true),
                     new ExperimentVariant<>("76726004", 0.03, true),
                     new ExperimentVariant<>("76726004", 0.05, true),
                     new ExperimentVariant<>("76726004", 0.4, true)
                 }
            );

    /**
     * Eight variants over four strings with values 0, 1, 3 and 5, which are not consecutive. Each
     * string appears at 0.05 and 0.07, so 0.12 per string and 0.48 in all.
     */
    public static final ExperimentSpec preload_enough_count_mini_lite =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.minilite.preload.exp.MiniLitePreloadEnoughCountExp",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("76409949", 0.05, 0),
                     new ExperimentVariant<>("76409950", 0.05, 1),
                     new ExperimentVariant<>("76409951", 0.05, 3),
                     new ExperimentVariant<>("76409952", 0.05, 5),
                     new ExperimentVariant<>("76409949", 0.07, 0),
                     new ExperimentVariant<>("76409950", 0.07, 1),
                     new ExperimentVariant<>("76409951", 0.07, 3),
                     new ExperimentVariant<>("76409952", 0.07, 5)
                 }
            );

    /**
     * Three variants at 0.33 each with values 0, 1 and 2; the doubles add to 0.99 and the preset 0
     * equals the first.
     */
    public static final ExperimentSpec push_permission_request_type_client_local_opt =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.push.experiments.PushPermissionLocalClientExp",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("73253725", 0.33, 0),
                     new ExperimentVariant<>("73253726", 0.33, 1),
                     new ExperimentVariant<>("73253727", 0.33, 2)
                 }
            );

    /**
     * Values false and true at 0.005 each, 0.01 in total; the preset false equals the first.
     */
    public static final ExperimentSpec remove_first_launch_login_panel =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.login.experiment.RemoveFirstLaunchLoginPanelExperiment",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("71995491", 0.005, false),
                     new ExperimentVariant<>("71995492", 0.005, true)
                 }
            );

    /**
     * Four variants at 0.05 each, 0.2 in total, with values 0, 1000, 2000 and 2500. Like
     * nuj_search_single_activity, its getters pass false as the fourth argument.
     */
    public static final ExperimentSpec row_delay_experiment =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.experiment.RowDelayExperiment",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("75513889", 0.05, 0),
                     new ExperimentVariant<>("75513890", 0.05, 1000),
                     new ExperimentVariant<>("75513891", 0.05, 2000),
                     new ExperimentVariant<>("75513892", 0.05, 2500)
                 }
            );

    /**
     * Values false and true at 0.05 each; the preset false matches the first.
     */
    public static final ExperimentSpec ug_incentive_preprefetch_fission_enable =
            new ExperimentSpec<>(
                "com.ss.android.ugc.incentive.crossplatform.headless.preprefetch.PreprefetchFissionEnableExp",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("77339432", 0.05, false),
                     new ExperimentVariant<>("77339433", 0.05, true)
                 }
            );

    /**
     * Two variants with the short strings "0" and "1", doubles 0.01 and 0.99 summing to 1.0, and
     * int values 0 and 1. The getters' preset 1 matches the 0.99 variant.
     */
    public static final ExperimentSpec ultra_lego_aot_worktype_opt =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.lego.experiment.AotWorkTypeOpt",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("0", 0.01, 0),
                     new ExperimentVariant<>("1", 0.99, 1)
                 }
            );

    /**
     * Values false and true at 0.01 each; the getters' preset is true, which matches the second
     * variant.
     */
    public static final ExperimentSpec unlogin_other_opt_reverse_exp =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.profile.unlogin.experiment.UnloginOtherOptReverseExp",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("77519046", 0.01, false),
                     new ExperimentVariant<>("77519047", 0.01, true)
                 }
            );

    /**
     * Values false and true at 0.15 each, 0.3 in total; the preset false matches the first.
     */
    public static final ExperimentSpec unlogin_profile_sync_old_user =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.profile.unlogin.experiment.UnloginProfileSyncOldUserExp",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("77105349", 0.15, false),
                     new ExperimentVariant<>("77105350", 0.15, true)
                 }
            );

    /**
     * Values true then false at 0.5 each; the preset true equals the first listed variant.
     */
    public static final ExperimentSpec use_age_gate_build_in_template =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.hybrid.exps.UseAgeGateBuildInTemplateExp",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("70480203", 0.5, true),
                     new ExperimentVariant<>("70480204", 0.5, false)
                 }
            );

    /**
     * Three variants with doubles 0.9, 0.05 and 0.05, summing to 1.0, and values 1, 0 and 1, so
     * two strings carry the same value 1. The preset 1 matches both the 0.9 variant and the last
     * one.
     */
    public static final ExperimentSpec user_login_feed_exp_v3 =
            new ExperimentSpec<>(
                "com.ss.android.ugc.aweme.feed.strategy.exp.UserLoginFeedEventExpV3",
                 experiments_array,
                 new ExperimentVariant[]{
                     new ExperimentVariant<>("75402082", 0.9, 1),
                     new ExperimentVariant<>("75402083", 0.05, 0),
                     new ExperimentVariant<>("75402084", 0.05, 1)
                 }
            );

    /**
     * Shorthand for aab_key_strategy_opt_reverse(true), since the fifth argument is the literal
     * true. The preset comes from Double.parseDouble("1") = 1.0, which the (int) cast truncates
     * toward zero to 1; parsing through double would also accept text such as "1.0".
     */
    public static int aab_key_strategy_opt_reverse() {
        return (int) ExperimentManager.getValue("aab_key_strategy_opt_reverse",
                                                int.class,
                                                (int) Double.parseDouble("1"),
                                                true,
                true,
                        aab_key_strategy_opt_reverse);
    }

    /**
     * Same call as the no-argument form except that the caller's useCache goes in as the fifth
     * argument; the other five arguments are identical in both overloads.
     */
    public static int aab_key_strategy_opt_reverse(boolean useCache) {
        return (int) ExperimentManager.getValue("aab_key_strategy_opt_reverse",
                                                int.class,
                                                (int) Double.parseDouble("1"),
                                                true,
                useCache,
                        aab_key_strategy_opt_reverse);
    }

    /**
     * Equivalent to backup_did_aabb_exp(true). Boolean.parseBoolean("false") yields false;
     * parseBoolean returns true only for the text "true", ignoring case.
     */
    public static boolean backup_did_aabb_exp() {
        return (boolean) ExperimentManager.getValue("backup_did_aabb_exp",
                                                boolean.class,
                Boolean.parseBoolean("false"),
                                                true,
                true,
                        backup_did_aabb_exp);
    }

    /**
     * Forwards useCache as the fifth argument; the key, boolean.class, preset false, fourth
     * argument true and spec are the same as in the no-argument overload.
     */
    public static boolean backup_did_aabb_exp(boolean useCache) {
        return (boolean) ExperimentManager.getValue("backup_did_aabb_exp",
                                                boolean.class,
                Boolean.parseBoolean("false"),
                                                true,
                useCache,
                        backup_did_aabb_exp);
    }

    /**
     * Same as blank_test_absdk_mini_lite(true); the preset parses "0" to 0.0 and casts it to the
     * int 0.
     */
    public static int blank_test_absdk_mini_lite() {
        return (int) ExperimentManager.getValue("blank_test_absdk_mini_lite",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                true,
                        blank_test_absdk_mini_lite);
    }

    /**
     * The caller chooses the fifth argument through useCache; everything else matches the overload
     * above.
     */
    public static int blank_test_absdk_mini_lite(boolean useCache) {
        return (int) ExperimentManager.getValue("blank_test_absdk_mini_lite",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                useCache,
                        blank_test_absdk_mini_lite);
    }

    /**
     * Calls getValue with the cache flag fixed at true; the preset "1" becomes 1.0 and then the
     * int 1.
     */
    public static int block_wallpaper_deeplink_ab() {
        return (int) ExperimentManager.getValue("block_wallpaper_deeplink_ab",
                                                int.class,
                                                (int) Double.parseDouble("1"),
                                                true,
                true,
                        block_wallpaper_deeplink_ab);
    }

    /**
     * Forwards useCache. The key string here is the same text as the spec field's name and its
     * entry in experiments_array.
     */
    public static int block_wallpaper_deeplink_ab(boolean useCache) {
        return (int) ExperimentManager.getValue("block_wallpaper_deeplink_ab",
                                                int.class,
                                                (int) Double.parseDouble("1"),
                                                true,
                useCache,
                        block_wallpaper_deeplink_ab);
    }

    /**
     * Fixed-cache form: passes true as the fifth argument and the int 0 parsed from "0" as the
     * preset.
     */
    public static int dark_mode_default_value_opt() {
        return (int) ExperimentManager.getValue("dark_mode_default_value_opt",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                true,
                        dark_mode_default_value_opt);
    }

    /**
     * useCache replaces the literal true of the no-argument form; the remaining arguments,
     * including the spec dark_mode_default_value_opt, are unchanged.
     */
    public static int dark_mode_default_value_opt(boolean useCache) {
        return (int) ExperimentManager.getValue("dark_mode_default_value_opt",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                useCache,
                        dark_mode_default_value_opt);
    }

    /**
     * Equivalent to did_domain_aabb(true), with preset false from Boolean.parseBoolean("false").
     */
    public static boolean did_domain_aabb() {
        return (boolean) ExperimentManager.getValue("did_domain_aabb",
                                                boolean.class,
                Boolean.parseBoolean("false"),
                                                true,
                true,
                        did_domain_aabb);
    }

    /**
     * Forwards useCache; otherwise the same call, including the spec whose four variants split
     * into two false and two true values.
     */
    public static boolean did_domain_aabb(boolean useCache) {
        return (boolean) ExperimentManager.getValue("did_domain_aabb",
                                                boolean.class,
                Boolean.parseBoolean("false"),
                                                true,
                useCache,
                        did_domain_aabb);
    }

    /**
     * Same as display_drama_tab_after_cold_start(true); "1" parses to 1.0 and truncates to the int
     * preset 1.
     */
    public static int display_drama_tab_after_cold_start() {
        return (int) ExperimentManager.getValue("display_drama_tab_after_cold_start",
                                                int.class,
                                                (int) Double.parseDouble("1"),
                                                true,
                true,
                        display_drama_tab_after_cold_start);
    }

    /**
     * Forwards useCache as the fifth argument and keeps the preset 1.
     */
    public static int display_drama_tab_after_cold_start(boolean useCache) {
        return (int) ExperimentManager.getValue("display_drama_tab_after_cold_start",
                                                int.class,
                                                (int) Double.parseDouble("1"),
                                                true,
                useCache,
                        display_drama_tab_after_cold_start);
    }

    /**
     * Equivalent to dynamic_nuj_mini_lite(true); the preset is the int 0.
     */
    public static int dynamic_nuj_mini_lite() {
        return (int) ExperimentManager.getValue("dynamic_nuj_mini_lite",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                true,
                        dynamic_nuj_mini_lite);
    }

    /**
     * Forwards useCache. All three dynamic_nuj getter pairs share this shape and differ only in
     * key and spec.
     */
    public static int dynamic_nuj_mini_lite(boolean useCache) {
        return (int) ExperimentManager.getValue("dynamic_nuj_mini_lite",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                useCache,
                        dynamic_nuj_mini_lite);
    }

    /**
     * Fixed-cache call for the v2 key and spec; the preset is the int 0.
     */
    public static int dynamic_nuj_mini_lite_v2() {
        return (int) ExperimentManager.getValue("dynamic_nuj_mini_lite_v2",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                true,
                        dynamic_nuj_mini_lite_v2);
    }

    /**
     * useCache overload for the v2 key; the spec argument is dynamic_nuj_mini_lite_v2, not the
     * unversioned one.
     */
    public static int dynamic_nuj_mini_lite_v2(boolean useCache) {
        return (int) ExperimentManager.getValue("dynamic_nuj_mini_lite_v2",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                useCache,
                        dynamic_nuj_mini_lite_v2);
    }

    /**
     * Equivalent to dynamic_nuj_mini_lite_v3(true); the preset is 0.
     */
    public static int dynamic_nuj_mini_lite_v3() {
        return (int) ExperimentManager.getValue("dynamic_nuj_mini_lite_v3",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                true,
                        dynamic_nuj_mini_lite_v3);
    }

    /**
     * Forwards useCache for the v3 key and spec; key string, field and spec reference have to be
     * renamed together to stay in step.
     */
    public static int dynamic_nuj_mini_lite_v3(boolean useCache) {
        return (int) ExperimentManager.getValue("dynamic_nuj_mini_lite_v3",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                useCache,
                        dynamic_nuj_mini_lite_v3);
    }

    /**
     * Same as feed_aec_new_user_exp_v4(true); the preset is the int 0.
     */
    public static int feed_aec_new_user_exp_v4() {
        return (int) ExperimentManager.getValue("feed_aec_new_user_exp_v4",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                true,
                        feed_aec_new_user_exp_v4);
    }

    /**
     * Passes useCache through; the other arguments match the no-argument form.
     */
    public static int feed_aec_new_user_exp_v4(boolean useCache) {
        return (int) ExperimentManager.getValue("feed_aec_new_user_exp_v4",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                useCache,
                        feed_aec_new_user_exp_v4);
    }

    /**
     * Equivalent to feed_cache_nuj_avoid_v3(true). The preset 0 is parsed from "0", while one spec
     * variant carries 30000.
     */
    public static int feed_cache_nuj_avoid_v3() {
        return (int) ExperimentManager.getValue("feed_cache_nuj_avoid_v3",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                true,
                        feed_cache_nuj_avoid_v3);
    }

    /**
     * Forwards useCache with the same key, class, preset and spec.
     */
    public static int feed_cache_nuj_avoid_v3(boolean useCache) {
        return (int) ExperimentManager.getValue("feed_cache_nuj_avoid_v3",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                useCache,
                        feed_cache_nuj_avoid_v3);
    }

    /**
     * String getter: the preset "V0" needs no parsing, so the (String) cast on the literal has no
     * effect. Equivalent to feed_initial_reverse_exp(true).
     */
    public static String feed_initial_reverse_exp() {
        return (String) ExperimentManager.getValue("feed_initial_reverse_exp",
                                                String.class,
                                                (String) "V0",
                                                true,
                true,
                        feed_initial_reverse_exp);
    }

    /**
     * Forwards useCache; the result is cast to String instead of int or boolean.
     */
    public static String feed_initial_reverse_exp(boolean useCache) {
        return (String) ExperimentManager.getValue("feed_initial_reverse_exp",
                                                String.class,
                                                (String) "V0",
                                                true,
                useCache,
                        feed_initial_reverse_exp);
    }

    /**
     * Equivalent to first_launch_login_show_route_opt(true); the preset is false.
     */
    public static boolean first_launch_login_show_route_opt() {
        return (boolean) ExperimentManager.getValue("first_launch_login_show_route_opt",
                                                boolean.class,
                Boolean.parseBoolean("false"),
                                                true,
                true,
                        first_launch_login_show_route_opt);
    }

    /**
     * Forwards useCache for this boolean key; the other arguments are unchanged.
     */
    public static boolean first_launch_login_show_route_opt(boolean useCache) {
        return (boolean) ExperimentManager.getValue("first_launch_login_show_route_opt",
                                                boolean.class,
                Boolean.parseBoolean("false"),
                                                true,
                useCache,
                        first_launch_login_show_route_opt);
    }

    /**
     * String getter with a literal preset, so there is no parse step; same as
     * initial_feed_actions_key_v2(true).
     */
    public static String initial_feed_actions_key_v2() {
        return (String) ExperimentManager.getValue("initial_feed_actions_key_v2",
                                                String.class,
                                                (String) "",
                                                true,
                true,
                        initial_feed_actions_key_v2);
    }

    /**
     * Forwards useCache; the class argument String.class matches the string values in the spec's
     * variants.
     */
    public static String initial_feed_actions_key_v2(boolean useCache) {
        return (String) ExperimentManager.getValue("initial_feed_actions_key_v2",
                                                String.class,
                                                (String) "",
                                                true,
                useCache,
                        initial_feed_actions_key_v2);
    }

    /**
     * Equivalent to landing_api_opt_experiment(true); the preset is the int 0.
     */
    public static int landing_api_opt_experiment() {
        return (int) ExperimentManager.getValue("landing_api_opt_experiment",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                true,
                        landing_api_opt_experiment);
    }

    /**
     * Forwards useCache with the same preset and spec.
     */
    public static int landing_api_opt_experiment(boolean useCache) {
        return (int) ExperimentManager.getValue("landing_api_opt_experiment",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                useCache,
                        landing_api_opt_experiment);
    }

    /**
     * Equivalent to lite_aab_strategy_opt_s3(true); the preset 0 is the value of the first of the
     * spec's three variant strings.
     */
    public static int lite_aab_strategy_opt_s3() {
        return (int) ExperimentManager.getValue("lite_aab_strategy_opt_s3",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                true,
                        lite_aab_strategy_opt_s3);
    }

    /**
     * Forwards useCache for the s3 key; all other arguments are the same as in the no-argument
     * form.
     */
    public static int lite_aab_strategy_opt_s3(boolean useCache) {
        return (int) ExperimentManager.getValue("lite_aab_strategy_opt_s3",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                useCache,
                        lite_aab_strategy_opt_s3);
    }

    /**
     * Equivalent to lite_share_built_in_template_v3(true); Boolean.parseBoolean("true") gives the
     * preset true.
     */
    public static boolean lite_share_built_in_template_v3() {
        return (boolean) ExperimentManager.getValue("lite_share_built_in_template_v3",
                                                boolean.class,
                Boolean.parseBoolean("true"),
                                                true,
                true,
                        lite_share_built_in_template_v3);
    }

    /**
     * Forwards useCache; the preset stays true.
     */
    public static boolean lite_share_built_in_template_v3(boolean useCache) {
        return (boolean) ExperimentManager.getValue("lite_share_built_in_template_v3",
                                                boolean.class,
                Boolean.parseBoolean("true"),
                                                true,
                useCache,
                        lite_share_built_in_template_v3);
    }

    /**
     * Equivalent to local_shunt_experiment(true); the preset is the int 0.
     */
    public static int local_shunt_experiment() {
        return (int) ExperimentManager.getValue("local_shunt_experiment",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                true,
                        local_shunt_experiment);
    }

    /**
     * Forwards useCache; the spec carries the four values 0 to 3.
     */
    public static int local_shunt_experiment(boolean useCache) {
        return (int) ExperimentManager.getValue("local_shunt_experiment",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                useCache,
                        local_shunt_experiment);
    }

    /**
     * Equivalent to login_Container(true); the preset is false. The capital C is part of the key,
     * and the key matches the array entry and field name exactly.
     */
    public static boolean login_Container() {
        return (boolean) ExperimentManager.getValue("login_Container",
                                                boolean.class,
                Boolean.parseBoolean("false"),
                                                true,
                true,
                        login_Container);
    }

    /**
     * Forwards useCache with the same mixed-case key.
     */
    public static boolean login_Container(boolean useCache) {
        return (boolean) ExperimentManager.getValue("login_Container",
                                                boolean.class,
                Boolean.parseBoolean("false"),
                                                true,
                useCache,
                        login_Container);
    }

    /**
     * Equivalent to login_highlight(true); the preset 1 comes from parsing "1".
     */
    public static int login_highlight() {
        return (int) ExperimentManager.getValue("login_highlight",
                                                int.class,
                                                (int) Double.parseDouble("1"),
                                                true,
                true,
                        login_highlight);
    }

    /**
     * Forwards useCache; the preset and the value of the spec's single variant are both 1.
     */
    public static int login_highlight(boolean useCache) {
        return (int) ExperimentManager.getValue("login_highlight",
                                                int.class,
                                                (int) Double.parseDouble("1"),
                                                true,
                useCache,
                        login_highlight);
    }

    /**
     * Equivalent to mini_feed_content_strategy_mini_lite(true); the preset is the int 0.
     */
    public static int mini_feed_content_strategy_mini_lite() {
        return (int) ExperimentManager.getValue("mini_feed_content_strategy_mini_lite",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                true,
                        mini_feed_content_strategy_mini_lite);
    }

    /**
     * Forwards useCache with the same key and spec.
     */
    public static int mini_feed_content_strategy_mini_lite(boolean useCache) {
        return (int) ExperimentManager.getValue("mini_feed_content_strategy_mini_lite",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                useCache,
                        mini_feed_content_strategy_mini_lite);
    }

    /**
     * Equivalent to new_language_exp(true); parseBoolean("true") makes the preset true.
     */
    public static boolean new_language_exp() {
        return (boolean) ExperimentManager.getValue("new_language_exp",
                                                boolean.class,
                Boolean.parseBoolean("true"),
                                                true,
                true,
                        new_language_exp);
    }

    /**
     * Forwards useCache; the preset remains true.
     */
    public static boolean new_language_exp(boolean useCache) {
        return (boolean) ExperimentManager.getValue("new_language_exp",
                                                boolean.class,
                Boolean.parseBoolean("true"),
                                                true,
                useCache,
                        new_language_exp);
    }

    /**
     * Equivalent to calling the overload below with true; the preset is the int 0.
     */
    public static int nuf_content_opt_2025_12_01() {
        return (int) ExperimentManager.getValue("nuf_content_opt_2025_12_01",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                true,
                        nuf_content_opt_2025_12_01);
    }

    /**
     * Forwards useCache with the same key and spec.
     */
    public static int nuf_content_opt_2025_12_01(boolean useCache) {
        return (int) ExperimentManager.getValue("nuf_content_opt_2025_12_01",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                useCache,
                        nuf_content_opt_2025_12_01);
    }

    /**
     * Fixed-cache form with the int 0 as preset.
     */
    public static int nuf_did_update_2025_10_31() {
        return (int) ExperimentManager.getValue("nuf_did_update_2025_10_31",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                true,
                        nuf_did_update_2025_10_31);
    }

    /**
     * Forwards useCache; the spec carries the five values 0 to 4.
     */
    public static int nuf_did_update_2025_10_31(boolean useCache) {
        return (int) ExperimentManager.getValue("nuf_did_update_2025_10_31",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                useCache,
                        nuf_did_update_2025_10_31);
    }

    /**
     * Fixed-cache form with the int 0 as preset.
     */
    public static int nuf_us_opt_2025_09_26() {
        return (int) ExperimentManager.getValue("nuf_us_opt_2025_09_26",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                true,
                        nuf_us_opt_2025_09_26);
    }

    /**
     * Forwards useCache; the spec's values run from 0 to 2.
     */
    public static int nuf_us_opt_2025_09_26(boolean useCache) {
        return (int) ExperimentManager.getValue("nuf_us_opt_2025_09_26",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                useCache,
                        nuf_us_opt_2025_09_26);
    }

    /**
     * Equivalent to nuj_search_single_activity(true). The fourth argument is false here, as in
     * just one other getter pair in this class, row_delay_experiment.
     */
    public static int nuj_search_single_activity() {
        return (int) ExperimentManager.getValue("nuj_search_single_activity",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                false,
                true,
                        nuj_search_single_activity);
    }

    /**
     * Forwards useCache and keeps the fourth argument false, matching the no-argument form.
     */
    public static int nuj_search_single_activity(boolean useCache) {
        return (int) ExperimentManager.getValue("nuj_search_single_activity",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                false,
                useCache,
                        nuj_search_single_activity);
    }

    /**
     * Equivalent to nuj_swipe_guide_mode(true); the preset is the int 0.
     */
    public static int nuj_swipe_guide_mode() {
        return (int) ExperimentManager.getValue("nuj_swipe_guide_mode",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                true,
                        nuj_swipe_guide_mode);
    }

    /**
     * Forwards useCache; the other arguments are unchanged.
     */
    public static int nuj_swipe_guide_mode(boolean useCache) {
        return (int) ExperimentManager.getValue("nuj_swipe_guide_mode",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                useCache,
                        nuj_swipe_guide_mode);
    }

    /**
     * Equivalent to pns_geoblocking_new_module(true); the preset is false.
     */
    public static boolean pns_geoblocking_new_module() {
        return (boolean) ExperimentManager.getValue("pns_geoblocking_new_module",
                                                boolean.class,
                Boolean.parseBoolean("false"),
                                                true,
                true,
                        pns_geoblocking_new_module);
    }

    /**
     * Forwards useCache; the spec has twelve variants over two boolean values.
     */
    public static boolean pns_geoblocking_new_module(boolean useCache) {
        return (boolean) ExperimentManager.getValue("pns_geoblocking_new_module",
                                                boolean.class,
                Boolean.parseBoolean("false"),
                                                true,
                useCache,
                        pns_geoblocking_new_module);
    }

    /**
     * Equivalent to preload_enough_count_mini_lite(true); the preset is the int 0.
     */
    public static int preload_enough_count_mini_lite() {
        return (int) ExperimentManager.getValue("preload_enough_count_mini_lite",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                true,
                        preload_enough_count_mini_lite);
    }

    /**
     * Forwards useCache; the values the spec's variants carry are 0, 1, 3 and 5.
     */
    public static int preload_enough_count_mini_lite(boolean useCache) {
        return (int) ExperimentManager.getValue("preload_enough_count_mini_lite",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                useCache,
                        preload_enough_count_mini_lite);
    }

    /**
     * Equivalent to push_permission_request_type_client_local_opt(true); the preset is the int 0.
     */
    public static int push_permission_request_type_client_local_opt() {
        return (int) ExperimentManager.getValue("push_permission_request_type_client_local_opt",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                true,
                        push_permission_request_type_client_local_opt);
    }

    /**
     * Forwards useCache with the same key and spec.
     */
    public static int push_permission_request_type_client_local_opt(boolean useCache) {
        return (int) ExperimentManager.getValue("push_permission_request_type_client_local_opt",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                true,
                useCache,
                        push_permission_request_type_client_local_opt);
    }

    /**
     * Equivalent to remove_first_launch_login_panel(true); the preset is false.
     */
    public static boolean remove_first_launch_login_panel() {
        return (boolean) ExperimentManager.getValue("remove_first_launch_login_panel",
                                                boolean.class,
                Boolean.parseBoolean("false"),
                                                true,
                true,
                        remove_first_launch_login_panel);
    }

    /**
     * Forwards useCache; the preset stays false.
     */
    public static boolean remove_first_launch_login_panel(boolean useCache) {
        return (boolean) ExperimentManager.getValue("remove_first_launch_login_panel",
                                                boolean.class,
                Boolean.parseBoolean("false"),
                                                true,
                useCache,
                        remove_first_launch_login_panel);
    }

    /**
     * Equivalent to row_delay_experiment(true); the preset is 0, and like
     * nuj_search_single_activity it passes false as the fourth argument.
     */
    public static int row_delay_experiment() {
        return (int) ExperimentManager.getValue("row_delay_experiment",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                false,
                true,
                        row_delay_experiment);
    }

    /**
     * Forwards useCache while keeping the fourth argument false.
     */
    public static int row_delay_experiment(boolean useCache) {
        return (int) ExperimentManager.getValue("row_delay_experiment",
                                                int.class,
                                                (int) Double.parseDouble("0"),
                                                false,
                useCache,
                        row_delay_experiment);
    }

    /**
     * Equivalent to ug_incentive_preprefetch_fission_enable(true); the preset is false.
     */
    public static boolean ug_incentive_preprefetch_fission_enable() {
        return (boolean) ExperimentManager.getValue("ug_incentive_preprefetch_fission_enable",
                                                boolean.class,
                Boolean.parseBoolean("false"),
                                                true,
                true,
                        ug_incentive_preprefetch_fission_enable);
    }

    /**
     * Forwards useCache with the same key and spec.
     */
    public static boolean ug_incentive_preprefetch_fission_enable(boolean useCache) {
        return (boolean) ExperimentManager.getValue("ug_incentive_preprefetch_fission_enable",
                                                boolean.class,
                Boolean.parseBoolean("false"),
                                                true,
                useCache,
                        ug_incentive_preprefetch_fission_enable);
    }

    /**
     * Equivalent to ultra_lego_aot_worktype_opt(true); the preset 1 is the value of the spec's
     * 0.99 variant.
     */
    public static int ultra_lego_aot_worktype_opt() {
        return (int) ExperimentManager.getValue("ultra_lego_aot_worktype_opt",
                                                int.class,
                                                (int) Double.parseDouble("1"),
                                                true,
                true,
                        ultra_lego_aot_worktype_opt);
    }

    /**
     * Forwards useCache; the preset stays 1.
     */
    public static int ultra_lego_aot_worktype_opt(boolean useCache) {
        return (int) ExperimentManager.getValue("ultra_lego_aot_worktype_opt",
                                                int.class,
                                                (int) Double.parseDouble("1"),
                                                true,
                useCache,
                        ultra_lego_aot_worktype_opt);
    }

    /**
     * Equivalent to unlogin_other_opt_reverse_exp(true); the preset true comes from
     * parseBoolean("true").
     */
    public static boolean unlogin_other_opt_reverse_exp() {
        return (boolean) ExperimentManager.getValue("unlogin_other_opt_reverse_exp",
                                                boolean.class,
                Boolean.parseBoolean("true"),
                                                true,
                true,
                        unlogin_other_opt_reverse_exp);
    }

    /**
     * Forwards useCache; the preset stays true.
     */
    public static boolean unlogin_other_opt_reverse_exp(boolean useCache) {
        return (boolean) ExperimentManager.getValue("unlogin_other_opt_reverse_exp",
                                                boolean.class,
                Boolean.parseBoolean("true"),
                                                true,
                useCache,
                        unlogin_other_opt_reverse_exp);
    }

    /**
     * Equivalent to unlogin_profile_sync_old_user(true); the preset is false.
     */
    public static boolean unlogin_profile_sync_old_user() {
        return (boolean) ExperimentManager.getValue("unlogin_profile_sync_old_user",
                                                boolean.class,
                Boolean.parseBoolean("false"),
                                                true,
                true,
                        unlogin_profile_sync_old_user);
    }

    /**
     * Forwards useCache with the same key and spec.
     */
    public static boolean unlogin_profile_sync_old_user(boolean useCache) {
        return (boolean) ExperimentManager.getValue("unlogin_profile_sync_old_user",
                                                boolean.class,
                Boolean.parseBoolean("false"),
                                                true,
                useCache,
                        unlogin_profile_sync_old_user);
    }

    /**
     * Equivalent to use_age_gate_build_in_template(true); the preset is true.
     */
    public static boolean use_age_gate_build_in_template() {
        return (boolean) ExperimentManager.getValue("use_age_gate_build_in_template",
                                                boolean.class,
                Boolean.parseBoolean("true"),
                                                true,
                true,
                        use_age_gate_build_in_template);
    }

    /**
     * Forwards useCache; the preset stays true.
     */
    public static boolean use_age_gate_build_in_template(boolean useCache) {
        return (boolean) ExperimentManager.getValue("use_age_gate_build_in_template",
                                                boolean.class,
                Boolean.parseBoolean("true"),
                                                true,
                useCache,
                        use_age_gate_build_in_template);
    }

    /**
     * Equivalent to user_login_feed_exp_v3(true); the preset is 1.
     */
    public static int user_login_feed_exp_v3() {
        return (int) ExperimentManager.getValue("user_login_feed_exp_v3",
                                                int.class,
                                                (int) Double.parseDouble("1"),
                                                true,
                true,
                        user_login_feed_exp_v3);
    }

    /**
     * Forwards useCache. With the preset 1, two of the spec's three variants also carry 1.
     */
    public static int user_login_feed_exp_v3(boolean useCache) {
        return (int) ExperimentManager.getValue("user_login_feed_exp_v3",
                                                int.class,
                                                (int) Double.parseDouble("1"),
                                                true,
                useCache,
                        user_login_feed_exp_v3);
    }
}
