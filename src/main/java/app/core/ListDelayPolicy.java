/*
 * Computes a delay for each request from JSON config and hands it to DelayScheduler, either
 * scheduling the request with a callback on an executor or only registering it. parseConfig fills
 * one of two lookups: delayMap from "bl_with_delay_ms" (which wins) or whiteSet from "wl". It also
 * passes the same JSON to the DownloadLimitFilter and to DelayScheduler. getDelay then reads
 * whichever lookup has entries.
 */
package app.core;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ListDelayPolicy - delays requests whose path matches the bl_with_delay_ms map,
 * or, when that map is absent, requests whose path is not in the wl list.
 */
public final class ListDelayPolicy extends BaseExperiment {

    /**
     * Checked at the start of every getDelay call; its blockedDomains also count toward
     * parseConfig's result.
     */
    public final DownloadLimitFilter rules = new DownloadLimitFilter();

    //key: path pattern, value: delay in ms
    public final Map<String, Integer> delayMap = new ConcurrentHashMap<>();
    /**
     * Paths that get zero delay; consulted only while delayMap is empty.
     */
    public final Set<String> whiteSet = new CopyOnWriteArraySet<>();
    /**
     * Delay for paths outside whiteSet; set only when a config uses the "wl" branch.
     */
    public int defaultDelayMs = 1000;

    @Override
    public final boolean execute(RawRequest request, Executor executor, Callback6 callback) {
        long calculatedDelay = getDelay(request);
        return DelayScheduler.schedule(request, false, calculatedDelay, callback, executor);
    }

    @Override
    public final void addListener(RawRequest request) {
        long calculatedDelay = getDelay(request);
        DelayScheduler.scheduleOnly(request, false, calculatedDelay);
    }

    @Override
    public final boolean parseConfig(JSONObject range) {
        super.parseConfig(range);
        // Returns before touching any state, so a config lacking both keys keeps the previous
        // lists.
        if (range.isNull("bl_with_delay_ms") && range.isNull("wl")) {
            return false;
        }
        // 更新URL黑名单
        rules.updateFromJson(range);
        DelayScheduler.applyConfig(stateName, range);
        // Both lookups are emptied before refilling, so a config that supplies only one key drops
        // the other's entries.
        delayMap.clear();
        whiteSet.clear();

        // bl_with_delay_ms优先级高于wl
        final JSONObject bl_with_delay_ms = range.optJSONObject("bl_with_delay_ms");
        if (bl_with_delay_ms == null) {
            final JSONArray arrayWL = range.optJSONArray("wl");
            if (null != arrayWL) {
                for (int i = 0; i < arrayWL.length(); i++) {
                    final String url = arrayWL.optString(i);
                    if (!TextUtils.isEmpty(url)) {
                        // Each config replaces the lists; empty strings are skipped.
                        whiteSet.add(url);
                    }
                }
            }
            // With {"wl":["/a"]} and no "delay_time_ms", unlisted paths get 1000 ms.
            defaultDelayMs = range.optInt("delay_time_ms", 1000);
        } else {
            for (Iterator<String> iterator = bl_with_delay_ms.keys(); iterator.hasNext(); ) {
                final String key = iterator.next();
                // optInt yields 0 for a value that cannot be read as a number, so such a key
                // delays 0 ms.
                delayMap.put(key, bl_with_delay_ms.optInt(key));
            }
        }
        // For example, {"wl":[""]} with no blocked domains leaves every set empty and returns
        // false.
        return !rules.blockedDomains.isEmpty() || !delayMap.isEmpty() || !whiteSet.isEmpty();
    }

    @Override
    public final void onReset() {
        DelayScheduler.reset();
    }

    @Override
    public final DelayLevel getState() {
        return DelayLevel.NORMAL_DELAY;
    }


    /* -------------------- 核心逻辑 -------------------- */


    public final int getDelay(RawRequest request) {
        rules.ensureNotBlocked(request);
        if (!delayMap.isEmpty()) {
            //根据path中bl_with_delay_ms的配置延迟处理，未命中时延迟0
            final Integer delay = RequestDelayExperimentManager.matchPrefixValue(request.getPath(), delayMap);
            // With delayMap {"/feed":500}, a path matched to "/feed" gets 500, and a path with no
            // match gets 0.
            return delay != null ? delay : 0;
        } else if (!whiteSet.isEmpty()) {
            //wl在bl_with_delay_ms延迟策略之后，判断不在wl里要根据delay_time_ms延迟处理
            return RequestDelayExperimentManager.matchesAnyPrefix(request.getPath(), whiteSet) ? 0 : defaultDelayMs;
        }
        // -1 means neither lookup has entries.
        return -1;
    }
}
