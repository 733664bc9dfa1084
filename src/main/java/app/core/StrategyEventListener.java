/*
 * Receives strategy callbacks and routes them by log id. onEventLog parses the info as JSON and
 * hands it to the player stats manager. In onEvent, log id 2019 drives a string key-value storage
 * reached through a weakly held engine, with value choosing load, save, remove, single load or
 * clear. Any other id is written into the engine's stats store, per trace id or into its common
 * map, and recording failures are queued as pending events. Finally, ids 2012 and 2500 or above
 * are posted to the preloader component on a handler when one is set.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.vcloud.strategy.IStrategyEventListener;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class StrategyEventListener implements IStrategyEventListener {
    /**
     * Held strongly and used by every path except 2019: stats store, lock and preloader component.
     */
    public final StrategyEngine engine;
    /**
     * Read only by the 2019 branch, which does nothing once this engine has been collected.
     */
    public final WeakReference<StrategyEngine> engineRef;

    /**
     * The two arguments may be different engines; only the second is kept weakly.
     */
    public StrategyEventListener(StrategyEngine engine, StrategyEngine engineRef) {
        this.engine = engine;
        this.engineRef = new WeakReference<StrategyEngine>(engineRef);
    }

    @Override
    public void onEventLog(String traceId, String logInfo) {
        // Null or empty info is skipped, and info that is not valid JSON is dropped without
        // logging.
        if (!TextUtils.isEmpty(logInfo)) {
            try {
                JSONObject json = new JSONObject(logInfo);
                PlayerStatsManager.instance.recordEvent(json, traceId);
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void onEvent(String traceId, int logId, int value, String logInfo) {
        // Every event is logged first, including storage events.
        TTVideoEngineLog.i("VCStrategy", "on event, videoID = " + traceId + ", key = " + logId + ", " +
                "value = " + value + ", info = " + logInfo);
        // This branch always returns, so storage events never reach the stats maps or the
        // preloader forwarding below.
        if (logId == 2019) {
            StrategyEngine current = engineRef.get();
            if (current != null) {
                StrategyStorage storage = current.storage;
                if (storage != null) {
                    // Values other than 1 to 6 are ignored.
                    switch (value) {
                        case 1: // load
                            try {
                                // Both load paths stop if the storage database cannot be made
                                // ready.
                                if (!storage.ensureDb()) {
                                    TTVideoEngineLog.e("VCStrategy", "create db fail.");
                                    return;
                                }
                                // Reports go through the engine held by the storage's own weak
                                // reference, and nothing is reported once it is gone.
                                StrategyEngine engine = storage.engineRef.get();
                                if (engine != null) {
                                    String index = storage.store.getString("data_index");
                                    ArrayList<String> indexList = null;
                                    if (!TextUtils.isEmpty(index)) {
                                        try {
                                            // The index is a comma-separated key list; for example
                                            // "a,,b" splits into "a", "", "b" and yields [a, b],
                                            // since empty keys are skipped.
                                            String[] arr = index.split(",");
                                            if (arr != null && arr.length > 0) {
                                                indexList = new ArrayList<>();
                                                for (String key : arr) {
                                                    if (!TextUtils.isEmpty(key)) {
                                                        indexList.add(key);
                                                    }
                                                }
                                            }
                                        } catch (Throwable e) {
                                        }
                                        if (!indexList.isEmpty()) {
                                            // Loaded keys are appended to the in-memory key list,
                                            // then each key with non-empty stored data is reported
                                            // as event 31210.
                                            storage.keys.addAll(indexList);
                                            for (String key : indexList) {
                                                String data = storage.store.getString(key);
                                                if (!TextUtils.isEmpty(data)) {
                                                    engine.getBusinessReporter().businessEvent(
                                                            31210,
                                                            data
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Throwable throwable) {
                            }
                            break;
                        case 2: // save
                            try {
                                // Removing before adding moves an existing trace id to the end, so
                                // keys stay ordered from oldest to newest write.
                                storage.keys.remove(traceId);
                                storage.keys.add(traceId);
                                // Keeps at most 2000 indexed entries: the save that brings the
                                // list to 2001 drops the oldest key and its stored value.
                                if (storage.keys.size() > 2000) {
                                    String oldest = storage.keys.remove(0);
                                    storage.store.remove(oldest);
                                }
                                // The index is saved before the value itself is written.
                                storage.saveIndex();
                                storage.store.putString(traceId, logInfo);
                            } catch (Throwable throwable) {
                                TTVideoEngineLog.e("VCStrategy", "save data fail. " + throwable.toString());
                            }
                            break;
                        case 3: // remove
                            try {
                                // Drops the key from memory and from the store, then saves the
                                // shortened index.
                                storage.keys.remove(traceId);
                                storage.store.remove(traceId);
                                storage.saveIndex();
                            } catch (Throwable throwable) {
                                TTVideoEngineLog.e("VCStrategy", "remove data fail. " + throwable.toString());
                            }
                            break;
                        case 4: // save key & value
                            try {
                                // Writes only the value; the key list and index are untouched, so
                                // these entries are neither evicted by the 2000 limit nor reloaded
                                // by value 1.
                                storage.store.putString(traceId, logInfo);
                            } catch (Throwable throwable) {
                                TTVideoEngineLog.e("VCStrategy", "save key value fail. " + throwable.toString());
                            }
                            break;
                        case 5: // load key value
                            try {
                                if (!storage.ensureDb()) {
                                    TTVideoEngineLog.e("VCStrategy", "create db fail.");
                                    return;
                                }
                                StrategyEngine engine = storage.engineRef.get();
                                if (engine != null) {
                                    // fetch
                                    String data = storage.store.getString(traceId);
                                    // The value is reported as event 31212 exactly as read, even
                                    // when null or empty.
                                    engine.getBusinessReporter().businessEvent(
                                            31212,
                                            data
                                    );
                                }
                            } catch (Throwable throwable) {
                                TTVideoEngineLog.e("VCStrategy", "load key value fail. " + throwable.toString());
                            }
                            break;
                        case 6: // clear data
                            try {
                                // Clears the store only; the in-memory key list keeps its entries.
                                storage.store.clear();
                            } catch (Throwable throwable) {
                                TTVideoEngineLog.e("VCStrategy", "clear fail. " + throwable.toString());
                            }
                            break;
                    }
                }
            }
            return;
        }
        // Statistics path for every log id other than 2019.
        StatsStore statsStore = engine.statsStore;
        try {
            ConcurrentMap<String, Object> store = statsStore.common;
            // Trace ids that are empty or equal to "unknown" in any letter case go to the common
            // map. Other ids get their own map, created once with putIfAbsent and then re-read, so
            // concurrent callers share the same map.
            if (!TextUtils.isEmpty(traceId) && !"unknown".equalsIgnoreCase(traceId)) {
                statsStore.byVideo.putIfAbsent(traceId, new ConcurrentHashMap<>());
                store = statsStore.byVideo.get(traceId);
            }
            // Ids without a case here still create the per-trace map above but record nothing.
            switch (logId) {
                case 2000: {
                    // play task stats
                    store.putIfAbsent("st_play_task_op", new ConcurrentHashMap<String, Object>());
                    // Same create-then-read pattern for the play task sub-map inside the chosen
                    // store.
                    @SuppressWarnings("unchecked")
                    ConcurrentMap<String, Object> store2 = (ConcurrentMap<String, Object>) store.get("st_play_task_op");
                    switch (value) {
                        case 100: // seek_label
                            // The sub-map is a ConcurrentHashMap, which rejects null values, so a
                            // null logInfo here throws into the outer catch and is queued as a
                            // failure.
                            store2.put("seek_label", logInfo);
                            break;
                        case 101: // first_block_decision_time
                            try {
                                // Cases 101 to 103 store numbers as Long; text that does not parse
                                // is logged and stored as the raw string, so readers may see
                                // either type.
                                long l = Long.parseLong(logInfo);
                                store2.put("first_block_decision_time", l);
                            } catch (NumberFormatException e) {
                                TTVideoEngineLog.e("StrategyEvent", "PLAY_TASK_FIRST_BLOCK_DECISION_TIME:\n" + e);
                                store2.put("first_block_decision_time", logInfo);
                            }
                            break;
                        case 102: // first_block_exec_time
                            try {
                                long l = Long.parseLong(logInfo);
                                store2.put("first_block_exec_time", l);
                            } catch (NumberFormatException e) {
                                TTVideoEngineLog.e("StrategyEvent", "PLAY_TASK_FIRST_BLOCK_EXEC_TIME:\n" + e);
                                store2.put("first_block_exec_time", logInfo);
                            }
                            break;
                        case 103: // est_play
                            try {
                                long l = Long.parseLong(logInfo);
                                store2.put("est_play", l);
                            } catch (NumberFormatException e) {
                                TTVideoEngineLog.e("StrategyEvent", "EST_PLAYTIME:\n" + e);
                                store2.put("est_play", logInfo);
                            }
                            break;
                        case 104: // smart_level
                            store2.put("smart_level", logInfo);
                            break;
                        case 1:
                            // Counters are created once and incremented atomically; two pause
                            // events for one trace leave the count at 2.
                            store2.putIfAbsent("pause", new AtomicInteger());
                            ((AtomicInteger) store2.get("pause")).incrementAndGet();
                            break;
                        case 2:
                            store2.putIfAbsent("resume", new AtomicInteger());
                            ((AtomicInteger) store2.get("resume")).incrementAndGet();
                            break;
                        case 4: // 触发range
                            store2.putIfAbsent("range", new AtomicInteger());
                            ((AtomicInteger) store2.get("range")).incrementAndGet();
                            break;
                        case 5: // PLAY_TASK_RANGE_DURATION
                            // Null info is only logged; text that is not JSON is stored as the raw
                            // string instead of a JSONObject.
                            if (logInfo == null) {
                                TTVideoEngineLog.e("StrategyEvent", "PLAY_TASK_RANGE_DURATION: logInfo is null");
                            } else {
                                try {
                                    JSONObject json = new JSONObject(logInfo);
                                    store2.put("range_dur", json);
                                } catch (JSONException e) {
                                    TTVideoEngineLog.w("StrategyEvent", "PLAY_TASK_RANGE_DURATION:\n" + e);
                                    store2.put("range_dur", logInfo);
                                }
                            }
                            break;
                        case 6: // 目标buffer值
                            // Target buffer and safe factor (values 6 and 7) follow the same null
                            // check and JSON-or-text fallback as value 5.
                            if (logInfo == null) {
                                TTVideoEngineLog.e("StrategyEvent", "PLAY_TASK_TARGET_BUFFER");
                            } else {
                                try {
                                    JSONObject json = new JSONObject(logInfo);
                                    store2.put("target_buffer", json);
                                } catch (JSONException e) {
                                    TTVideoEngineLog.w("StrategyEvent", "PLAY_TASK_TARGET_BUFFER:\n" + e);
                                    store2.put("target_buffer", logInfo);
                                }
                            }
                            break;
                        case 7: // PLAY_TASK_SAFE_FACTOR
                            if (logInfo == null) {
                                TTVideoEngineLog.e("StrategyEvent", "PLAY_TASK_SAFE_FACTOR");
                            } else {
                                try {
                                    JSONObject json = new JSONObject(logInfo);
                                    store2.put("safe_factor", json);
                                } catch (JSONException e) {
                                    TTVideoEngineLog.w("StrategyEvent", "PLAY_TASK_SAFE_FACTOR:\n" + e);
                                    store2.put("safe_factor", logInfo);
                                }
                            }
                            break;
                    }
                    break;
                }

                case 2001:
                    if (!TextUtils.isEmpty(logInfo)) {
                        // The preload name goes to the common map whatever the trace id; empty
                        // names are ignored.
                        StatsStore.getOrCreateMap(statsStore.common, "st_preload").put("name", logInfo);
                    }
                    break;

                case 2002:
                    // The int value is stored boxed as an Integer, which the 2011 case later reads
                    // back with an Integer cast.
                    StatsStore.getOrCreateMap(store, "st_buf_dur").put("rebuf_dur_init", value);
                    break;

                case 2003:
                    // startup_buf_dur is set from value even when info is null; only the cache
                    // entry depends on info.
                    Map<String, Object> store3 = StatsStore.getOrCreateMap(store, "st_buf_dur");
                    store3.put("startup_buf_dur", value);
                    if (logInfo != null) {
                        try {
                            JSONObject json = new JSONObject(logInfo);
                            store3.put("startup_cache", json);
                        } catch (JSONException e) {
                            TTVideoEngineLog.w("StrategyEvent", "LOG_KEY_STARTUP_CACHE_SIZE:\n" + e);
                            store3.put("startup_cache", logInfo);
                        }
                    }
                    break;

                case 2004:
                    // Ids 2004 to 2007 each set one label in the shared st_preload_personalized
                    // map, so a repeated event overwrites its key.
                    Map<String, Object> store4 = StatsStore.getOrCreateMap(store, "st_preload_personalized");
                    store4.put("preload_personalized_option", value);
                    break;

                case 2005:
                    Map<String, Object> store5 = StatsStore.getOrCreateMap(store, "st_preload_personalized");
                    store5.put("watch_duration_label", value);
                    break;

                case 2006:
                    Map<String, Object> store6 = StatsStore.getOrCreateMap(store, "st_preload_personalized");
                    store6.put("stall_label", value);
                    break;

                case 2007:
                    Map<String, Object> store7 = StatsStore.getOrCreateMap(store, "st_preload_personalized");
                    store7.put("first_frame_label", value);
                    break;

                case 2008:
                    // Ids 2008 and 2009 share st_adaptive_range: 2008 stores the enabled flag and
                    // 2009 the buffer log.
                    Map<String, Object> store8 = StatsStore.getOrCreateMap(store, "st_adaptive_range");
                    store8.put("enabled", value);
                    break;

                case 2009: // EVENT_ADAPTIVE_RANGE_BUFFER
                    if (logInfo == null) {
                        TTVideoEngineLog.e("StrategyEvent", "EVENT_ADAPTIVE_RANGE_BUFFER: logInfo is null");
                    } else {
                        Object json;
                        try {
                            json = new JSONObject(logInfo);
                        } catch (JSONException e) {
                            TTVideoEngineLog.w("StrategyEvent", "EVENT_ADAPTIVE_RANGE_BUFFER:\n" + e);
                            json = logInfo;
                        }
                        StatsStore.getOrCreateMap(store, "st_adaptive_range").put("buffer_log", json);
                    }
                    break;

                case 2010:
                    // Stored directly in the chosen store, not in a sub-map.
                    store.put("st_remaining_buf_dur", value);
                    break;

                case 2011:
                    @SuppressWarnings("unchecked")
                    Map<String, Object> store9 = (Map<String, Object>) store.get("st_buf_dur");
                    // Adds value to a running diff_ret_count only when st_buf_dur already exists;
                    // a missing count starts at 0, so a count of 3 and value 2 give 5.
                    if (store9 != null) {
                        Integer i = (Integer) store9.get("diff_ret_count");
                        if (i == null) {
                            i = Integer.valueOf(0);
                        }
                        store9.put("diff_ret_count", i.intValue() + value);
                    }
                    break;

                case 2012: // EVENT_PLAY_RELATED_PRELOAD_FINISHED
                    try {
                        // 2012 is recorded here and is also forwarded to the preloader below.
                        long l = Long.parseLong(logInfo);
                        store.put("st_preload_finished_time", l);
                    } catch (NumberFormatException e) {
                        TTVideoEngineLog.e("StrategyEvent", "EVENT_PLAY_RELATED_PRELOAD_FINISHED:\n" + e);
                        store.put("st_preload_finished_time", logInfo);
                    }
                    break;

                case 2013: // LOG_KEY_BANDWIDTH_BITRATE_RATIO
                    // current_bandwidth comes from value, and band_bitrate_ratio from the info
                    // text parsed as a float.
                    Map<String, Object> store12 = StatsStore.getOrCreateMap(store, "st_band_range");
                    store12.put("current_bandwidth", value);
                    try {
                        // Float.parseFloat throws NullPointerException, not NumberFormatException,
                        // on null, so a null info skips this catch and lands in the outer one
                        // after current_bandwidth is stored.
                        float f = Float.parseFloat(logInfo);
                        store12.put("band_bitrate_ratio", f);
                    } catch (NumberFormatException e) {
                        TTVideoEngineLog.e("StrategyEvent", "LOG_KEY_BANDWIDTH_BITRATE_RATIO:\n" + e);
                        store12.put("band_bitrate_ratio", logInfo);
                    }
                    break;

                case 2014:
                    // Replaces st_common each time with an immutable one-entry map, so only the
                    // latest module_activated value is kept.
                    statsStore.common.put("st_common", Collections.singletonMap("module_activated", value));
                    break;

                case 2015: // LOG_KEY_PRELOAD_DECISION_INFO
                    if (logInfo != null) {
                        try {
                            JSONObject json = new JSONObject(logInfo);
                            // Decision info is kept only when present, as JSON or raw text; 2021
                            // writes the same shape to st_preload_decision2.
                            StatsStore.getOrCreateMap(store, "st_preload_decision").put("info", json);
                        } catch (JSONException e) {
                            TTVideoEngineLog.w("StrategyEvent", "LOG_KEY_PRELOAD_DECISION_INFO:\n" + e);
                            StatsStore.getOrCreateMap(store, "st_preload_decision").put("info", logInfo);
                        }
                    }
                    break;

                case 2016:
                    // Version and window values land beside the buffer durations in st_buf_dur.
                    Map<String, Object> store16 = StatsStore.getOrCreateMap(store, "st_buf_dur");
                    store16.put("lc_version", value);
                    break;

                case 2017:
                    Map<String, Object> store17 = StatsStore.getOrCreateMap(store, "st_buf_dur");
                    store17.put("sliding_window", value);
                    break;

                case 2018:
                    if (!TextUtils.isEmpty(logInfo)) {
                        // Like 2001, the scene goes to the common map regardless of trace id.
                        StatsStore.getOrCreateMap(statsStore.common, "st_preload").put("scene", logInfo);
                    }
                    break;

                case 2021: // LOG_KEY_PRELOAD_DECISION_INFO2
                    if (logInfo != null) {
                        try {
                            JSONObject json = new JSONObject(logInfo);
                            StatsStore.getOrCreateMap(store, "st_preload_decision2").put("info", json);
                        } catch (JSONException e) {
                            TTVideoEngineLog.w("StrategyEvent", "LOG_KEY_PRELOAD_DECISION_INFO2:\n" + e);
                            StatsStore.getOrCreateMap(store, "st_preload_decision2").put("info", logInfo);
                        }
                    }
                    break;
            }
        } catch (Throwable t) {
            // Any throwable from the stats switch is queued with the full event and its cause
            // instead of reaching the caller.
            statsStore.failures.add(new PendingEvent(traceId, logId, value, logInfo, t));
        }

        // The lock is held only to read the preloader component and is released on both paths
        // before anything is posted.
        engine.lock.lock();
        if (engine.preloaderComponent != null) {
            engine.lock.unlock();
            // Forwards log id 2012 and ids of 2500 or more, casting the component to
            // PreloadStateComponentHolder.
            if (logId == 2012 || logId >= 2500) {
                PreloadStateComponentHolder holder = (PreloadStateComponentHolder) engine.preloaderComponent;
                // When the DISABLE_STRATEGY_EVENTS setting is true the event is dropped; otherwise
                // it runs later on the task handler, not on the calling thread.
                if (!(Boolean) PreloadSettings.DISABLE_STRATEGY_EVENTS.getValue()) {
                    TaskHandlers.handler.post(new StrategyEventRunnable(holder, traceId, logId, value, logInfo));
                }
            }
            return;
        }
        engine.lock.unlock();
    }
}
