/*
 * Records the first timestamp of each playback stage per play key, keeping traces for only the
 * three most recent keys.
 */
package app.core;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayTraceRecorder {
    public static final PlayTraceRecorder instance = new PlayTraceRecorder();
    public final RecentEntryMap traces = new RecentEntryMap();

    /**
     * The clock is read before the lock is taken. An empty key is ignored. player_try_play starts
     * a fresh trace. Any other stage is dropped when its key has no trace or when the stage
     * already has a time.
     */
    public final void record(String playKey, String stage) {
        long nowMs = System.currentTimeMillis();
        synchronized (this) {
            if (TextUtils.isEmpty(playKey)) {
                return;
            }
            Map<String, Long> stageTimes;
            if ("player_try_play".equals(stage)) {
                // 每次 try play 是一次独立的闭环，覆盖掉同 playKey 的历史阶段。
                traces.remove(playKey);
                // The key is removed before the put so it moves to the newest place in insertion
                // order and is evicted last.
                stageTimes = new LinkedHashMap<>();
                traces.put(playKey, stageTimes);
            } else {
                stageTimes = traces.get(playKey);
                if (stageTimes == null) {
                    return;
                }
                if (stageTimes.containsKey(stage)) {
                    return;
                }
            }
            stageTimes.put(stage, nowMs);
        }
    }
}
