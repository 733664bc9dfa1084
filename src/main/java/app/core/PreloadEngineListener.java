/*
 * Turns preloader engine callbacks into updates of the shared state on the given EnginePreloader:
 * pending CDN requests per key, per-URL thresholds with their waiting models, cached preload infos
 * and its PreloadUrlCallback list. Metadata and group callbacks also feed the statistics sinks.
 * Follow-up work is posted to AppContextHolder.handler or submitted to its executor instead of
 * running inline. onStartComplete releases the start latch and flushes queued scene operations.
 */
package app.core;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.playereventreporter.VideoInfo;
import com.ss.android.ugc.aweme.video.preload.enginepreloader.EnginePreloader;
import com.ss.android.ugc.playerkit.model.CDNLog;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;
import com.ss.ttvideoengine.TTVideoEngine;

import java.io.File;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges engine callbacks to app-side preload tracking.
 */
public final class PreloadEngineListener implements PreloadEngineCallbacks {

    public final EnginePreloader preloader;

    public PreloadEngineListener(EnginePreloader preloader) {
        this.preloader = preloader;
    }

    /**
     * Always returns null; no custom cache key is supplied for any URL or resolution.
     */
    @Override
    public String resolveCacheKey(String url, Resolution resolution) {
        return null;
    }

    /**
     * The JSON becomes a CDNLog tagged with log type 1 inside a CdnPreloadRequest; a request with
     * a null or empty key is dropped before any state changes.
     */
    @Override
    public void onCdnLog(JSONObject json) {
        String data = json.toString();
        if (GsonHolder3.gson == null) {
            GsonHolder3.gson = new Gson();
        }
        CDNLog set = GsonHolder3.gson.LC(CDNLog.class, data);
        set.logType = 1;
        CdnPreloadRequest request = new CdnPreloadRequest(set);
        if (TextUtils.isEmpty(request.key)) {
            return;
        }

        String filePath = preloader.urlMap.get(request.key);
        if (!TextUtils.isEmpty(filePath)) {
            new VideoInfo().url = null;
            preloader.engine.flush();
            preloader.engine.flush();
        }

        // Requests are grouped per key in arrival order; the first one for a key creates its list
        // in pendingRequests.
        List<CdnPreloadRequest> fifo = preloader.pendingRequests.get(request.key);
        if (fifo == null) {
            if (!TextUtils.isEmpty(request.key)) {
                fifo = new ArrayList<>();
                preloader.pendingRequests.put(request.key, fifo);
                fifo.add(request);
            }
        } else {
            fifo.add(request);
        }
        preloader.engine.flush();
    }

    /**
     * Returns a HashMap copy, or null when there are none. useNewNetFlag takes headers from the
     * engine; otherwise skipNetFlag suppresses them, else the net client supplies them.
     */
    @Override
    public HashMap<String, String> getHeaders(String key) {
        if (PlayerFeatureFlags.useNewNetFlag.getValue()) {
            Map<String, String> headers = preloader.engine.getHeaders(key);
            return headers.isEmpty() ? null : new HashMap<>(headers);
        }
        if (PlayerFeatureFlags.skipNetFlag.getValue()) {
            return null;
        }
        Map<String, String> headers = preloader.engine.getNetClient().getHeaders(key);
        return headers == null || headers.isEmpty() ? null : new HashMap<>(headers);
    }

    /**
     * Settles the threshold waiting on this URL and posts a ProgressNotifyTask, unless the info
     * cache shows nothing changed.
     */
    @Override
    public void onMediaMeta(MediaMeta meta) {
        String key = meta.url;
        PreloadStats.record(meta.size, meta.duration, key);
        BitrateTrack stream = meta.info;
        Objects.toString(stream != null ? stream.describe() : "null");
        String fetchKey = meta.url;
        long fileSize = meta.size;
        long mediaDuration = meta.duration;
        if (!TextUtils.isEmpty(fetchKey)) {
            // Keeps the part before the first underscore: "v123_720p" gives "v123", while "abc_"
            // splits into one part and stays whole.
            String[] parts = fetchKey.split("_");
            if (parts != null && parts.length > 1) {
                fetchKey = parts[0];
                fetchKey = parts[0];
            }
            String finalFetchKey = fetchKey;
            String finalFetchKey1 = finalFetchKey;
            String fetchKey1 = finalFetchKey1;
            PreloadTimingSink sink = PreloadTimingRegistry.sink;
            sink.report(fileSize, mediaDuration, fetchKey1, key);
        }
        String key1 = meta.url;
        // The URL is the lookup key unless it is null or has no threshold while meta.name has one.
        if (key1 == null || preloader.thresholds.get(key1) == null) {
            String altKey = meta.name;
            if (altKey != null && preloader.thresholds.get(altKey) != null) {
                key1 = meta.name;
            }
        }
        SimVideoUrlModel model = null;
        if (key1 != null) {
            model = preloader.urlModels.get(key1);
        }
        if (key1 == null) {
            return;
        }
        String key2 = meta.url;
        if (key2 == null) {
            return;
        }
        long fileSize1 = meta.size;
        long mediaDuration1 = meta.duration;
        EnginePreloader p = preloader;
        // Without useInfoCache each callback overwrites the URL's PreloadInfo; with it, a callback
        // passing the equality check below returns here, skipping threshold handling and the
        // progress post.
        if (!p.useInfoCache) {
            p.preloadInfos.put(key2, new PreloadInfo(fileSize1, mediaDuration1));
        } else {
            PreloadInfo previous = p.preloadInfos.get(key2);
            if (previous == null || previous.size != mediaDuration1 || previous.offset != fileSize1) {
                p.preloadInfos.put(key2, new PreloadInfo(fileSize1, mediaDuration1));
            } else {
                return;
            }
        }
        Integer threshold = preloader.thresholds.get(key1);
        AppContextHolder.getTaskRunner().drain();
        // Full only when the size is positive and equals the duration value; a size of 0 is never
        // full.
        boolean full = fileSize1 == mediaDuration1;
        if (fileSize1 > 0) {
            full = full;
        } else {
            full = false;
        }
        // Both branches remove the threshold and waiting model, so each threshold is settled once.
        // Example: threshold 500 with duration 600 meets it and callbacks get onUrlPair(model,
        // cacheDir + separator + key); threshold 800 with duration 600, not full, sends
        // onUrl(model).
        if (threshold != null) {
            boolean meets = threshold <= mediaDuration1;
            if (full || meets) {
                preloader.thresholds.remove(key1);
                Object completed = preloader.urlModels.remove(key1);
                if (completed != null) {
                    for (PreloadUrlCallback callback : preloader.urlCallbacks) {
                        callback.onUrlPair(Pair.create(completed, preloader.cacheDir + File.separator + key1));
                    }
                }
            } else {
                preloader.thresholds.remove(key1);
                SimVideoUrlModel modelObj = preloader.urlModels.remove(key1);
                if (modelObj != null) {
                    for (PreloadUrlCallback callback : preloader.urlCallbacks) {
                        callback.onUrl(modelObj);
                    }
                }
            }
        }
        int n = preloader.references.size();
        AppContextHolder.getTaskRunner().drain();
        AppContextHolder.handler.post(new ProgressNotifyTask(this, meta, fileSize1, mediaDuration1));
    }

    /**
     * A null or empty key yields an empty string; any other key is looked up in the shared
     * PlayerCache's mediaUrlCache.
     */
    @Override
    public String getCheckSumInfo(String key) {
        PlayerCache pc = PlayerCache.instance;
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return pc.mediaUrlCache.get(key);
    }

    /**
     * Adds "session_id" when the JSON and the engine's session id are both present, then reports
     * through the session API; any exception is printed and swallowed.
     */
    @Override
    public void sendEvent(int category, String suggestion, JSONObject json) {
        Objects.toString(json);
        AppContextHolder.getTaskRunner().drain();
        try {
            String sessionId = preloader.engine.getSessionApi().getSessionId();
            if (json != null) {
                if (!TextUtils.isEmpty(sessionId)) {
                    json.put("session_id", sessionId);
                }
            }
            AppContextHolder.getConfig().isEnabled();
            preloader.engine.getSessionApi().report(AppContextHolder.context, suggestion, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean loadLibrary(String str) {
        return false;
    }

    @Override
    public void onPreloadProgress(int event, long current, long total, String extra) {
        AppContextHolder.getTaskRunner().drain();
        // Event 30 hands the extra string to a ParsePreloadUrlTask on the executor; event 2
        // records a PreloadSample only when preloadCacheFlag is on and both current and total are
        // positive.
        if (event == 30) {
            AppContextHolder.executor.submit(new ParsePreloadUrlTask(this, extra));
        } else if (event == 2) {
            if (PlayerFeatureFlags.preloadCacheFlag.getValue()) {
                TaskQueueManager queue = TaskQueueManager.INSTANCE;
                queue.getClass();
                if (current > 0L && total > 0L) {
                    long startTs = 0L;
                    if (!TextUtils.isEmpty(extra)) {
                        // Invalid JSON is caught and leaves startTs at 0, as does a missing key
                        // through optLong.
                        try {
                            JSONObject obj = new JSONObject(extra);
                            startTs = obj.optLong("start_timestamp");
                        } catch (JSONException e) {
                            startTs = 0L;
                        }
                    }
                    // A missing or zero timestamp falls back to now minus the elapsed time.
                    if (startTs == 0L) {
                        long now = System.currentTimeMillis();
                        startTs = now - total;
                    }
                    if (startTs > 0L) {
                        PreloadSample sample = new PreloadSample();
                        synchronized (queue.lock) {
                            // Under queue.lock a sample is added while the queue holds at most the
                            // limit, so a limit of 50 lets it reach 51.
                            if (queue.pendingTasks.size() <= PlayerFeatureFlags.maxQueueSizeFlag.getValue()) {
                                queue.pendingTasks.add(sample);
                            }
                        }
                    }
                }
                for (Reference ref : preloader.references) {
                    if (ref.get() != null) {
                    }
                }
            }
        }
        // Posted for every event, handled above or not.
        AppContextHolder.handler.post(new PreloadProgressTask(this, event, current, total));
    }

    /**
     * Returns at once when reporting is disabled; otherwise only drains the delay runner.
     */
    @Override
    public void onEvent(String name, JSONObject content) {
        if (!PlayerFeatureFlags.isReportEnabled()) {
            return;
        }
        AppContextHolder.getDelayRunner().drain();
    }

    @Override
    public String resolveCdnUrl(Map<String, String> map, String str, Resolution resolution) {
        return null;
    }

    /**
     * Records statistics for each item, then reports the first item's duration with the sum of all
     * items' last times and posts a CallbackNotifyTask for it.
     */
    @Override
    public void onGroupReady(MediaGroupState data) {
        List<MediaState> items = data.items;
        if (items != null) {
            // Any List type other than ArrayList throws ClassCastException here.
            ArrayList<MediaState> list = (ArrayList<MediaState>) items;
            if (!list.isEmpty()) {
                for (MediaState media : list) {
                    long size = media.duration;
                    long watched = media.getLastTime();
                    String key = media.key;
                    PreloadStats.record(size, watched, key);
                }
                MediaState first = list.get(0);
                if (first != null) {
                    String key = first.key;
                    long duration = first.duration;
                    if (!TextUtils.isEmpty(key)) {
                        String summaryKey;
                        String[] parts = key.split("_");
                        if (parts != null && parts.length > 1) {
                            summaryKey = parts[0];
                        } else {
                            summaryKey = key;
                        }
                        // Example: items with last times 3000 and 2000 give a total of 5000.
                        long totalWatched = 0;
                        if (data.items != null) {
                            for (int i = 0; i < data.items.size(); i++) {
                                totalWatched += data.items.get(i).getLastTime();
                            }
                        }
                        PreloadTimingSink sink = PreloadTimingRegistry.sink;
                        sink.report(duration, totalWatched, summaryKey, key);
                    }
                    // Posted even when the first key is empty; only the summary report is skipped
                    // then.
                    AppContextHolder.handler.post(new CallbackNotifyTask(this, first));
                }
            }
        }
    }

    @Override
    public void onStartComplete() {
        // Counted down first, so the latch does not wait on the scene replay below.
        preloader.startLatch.countDown();
        int enabled = preloader.engine.isLoaderOptionEnabled() ? 1 : 0;
        DataLoaderHolder.instance.LIILI(1601, enabled);
        TTVideoEngine.LI = enabled != 0;
        // Runs only for a positive scene level; the finally block releases the queue's lock even
        // if a scene call throws.
        if (PlayerFeatureFlags.getSceneLevel() > 0) {
            SceneOpQueue sceneQueue = SceneOpQueueHolder.instance;
            sceneQueue.lock.lock();
            try {
                if (!sceneQueue.ops.isEmpty()) {
                    // Replay the scene operations queued before the loader was ready.
                    if (DataLoaderBridge.instance.isStarted()) {
                        // Each entry is a Pair of an operation name and a scene argument, applied
                        // in queue order; names other than Create, MoveTo and Destroy are skipped.
                        for (Pair pair : (ArrayList<Pair>) (ArrayList) sceneQueue.ops) {
                            if (((String) pair.first).equals("Create")) {
                                DataLoaderBridge.instance.getSceneManager().createScene((String) pair.second);
                            }
                            if (((String) pair.first).equals("MoveTo")) {
                                DataLoaderBridge.instance.getSceneManager().switchToScene((String) pair.second);
                            }
                            if (((String) pair.first).equals("Destroy")) {
                                DataLoaderBridge.instance.getSceneManager().destroyScene((String) pair.second);
                            }
                        }
                    }
                    // Cleared even when the bridge has not started, so those operations are
                    // dropped rather than kept for a later start.
                    sceneQueue.ops.clear();
                }
            } finally {
                sceneQueue.lock.unlock();
            }
        }
    }
}
