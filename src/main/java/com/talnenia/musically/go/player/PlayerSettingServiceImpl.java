/*
 * Supplies player experiment settings from a fixed in-memory map instead of a remote source. get
 * returns the stored value for a known key and the caller's fallback for any other key, and it
 * ignores the requested type and both boolean flags.
 */
package com.talnenia.musically.go.player;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.ss.android.ugc.playerkit.exp.PlayerSettingService;

import java.lang.reflect.Type;
import java.util.Map;

import kotlin.Pair;

public final class PlayerSettingServiceImpl extends PlayerSettingService {
    /**
     * Built with Kotlin's mapOf, so it is read-only. Values are Booleans, two lists of the Doubles
     * 1000.0, 2000.0 and 3000.0 milliseconds, and the Integers 400 and 1. Callers receive these
     * objects as stored, whatever Type they request.
     */
    public final Map<String, Object> expMap = MapsKt.mapOf(
        new Pair<String,Object>("is_use_weakref_for_player_host", true),
        new Pair<String,Object>("remove_redundant_parameters", true),
        new Pair<String,Object>("enable_events_converge", true),
        new Pair<String,Object>("enable_anti_lost_write_last", true),
        new Pair<String,Object>("enable_wrong_surface_opt", true),
        new Pair<String,Object>("enable_mem_usage_report_down_sample", true),
        new Pair<String,Object>("trigger_preload_when_play_complete", true),
        new Pair<String,Object>("enable_play_progress_trigger_preload", true),
        new Pair<String,Object>("enable_play_progress_trigger_preload_for_local_video", true),
        new Pair<String,Object>("enable_play_progress_trigger_preload_by_list", true),
        new Pair<String,Object>("is_skip_preload_for_local_video", true),
        new Pair<String,Object>("is_check_local_video_for_all", true),
        new Pair<String,Object>("enable_reverse_scroll_forbid_preload", true),
        new Pair<String,Object>("enable_fast_scroll_forbid_preload", true),
        new Pair<String,Object>("enable_data_saver_adjust_curve_exp", true),
        new Pair<String,Object>("enable_play_end_report_fix", true),
        new Pair<String,Object>("add_trigger_preload_for_prerender", true),
        new Pair<String,Object>(
            "time_list_in_ms_for_trigger_progress_preload",
            CollectionsKt.listOf(new Double[]{1000.0, 2000.0, 3000.0})
        ),
        new Pair<String,Object>(
            "time_list_in_ms_for_trigger_progress_preload_for_local",
            CollectionsKt.listOf(new Double[]{1000.0, 2000.0, 3000.0})
        ),
        new Pair<String,Object>("fast_scroll_time_interval_in_ms", 400),
        new Pair<String,Object>("executor_thread_pool_capacity", 1)
    );

    @Override
    public Object get(String key, Type type, Object fallback, boolean flag, boolean secondaryFlag) {
        // For example, fast_scroll_time_interval_in_ms returns 400, while an unlisted key such as
        // foo returns fallback unchanged.
        if (expMap.containsKey(key)) {
            return expMap.get(key);
        }
        return fallback;
    }

    public final Map<String, Object> getExpMap() {
        // Returns the same map instance that get reads, not a copy.
        return expMap;
    }
}
