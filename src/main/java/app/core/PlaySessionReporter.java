/*
 * Collects per-key play-session records in a shared PreloadManager and reports them to the event
 * sink as "play_session_events". A key's backup record (dispatched as OnePlay) and its cache
 * record (dispatched as PlaySessionEvents) are removed together and merged into one event.
 * reportPlaySession decides for each event whether to send, pair or store it. The flush methods
 * drain keys from keyOrder, pendingKeys and cachedKeys.
 */
package app.core;

import android.text.TextUtils;

import com.ss.android.ugc.playerkit.simapicommon.reporter.IEvent;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaySessionReporter {
    public static boolean active;
    /**
     * Within this class only the constructor assigns this field, so the static methods need
     * getInstance to have run first.
     */
    public static volatile PreloadManager cache;
    public static volatile PlaySessionReporter instance;

    /**
     * Copies the third argument first and then the second, so the second wins on a shared key. The
     * has_ flags are written last; for example, a non-empty backup with a null cache record gives
     * has_oneplay 1 and has_playsessionevents 0. A JSONException stops the copy and leaves the
     * target partly filled.
     */
    public static void mergeEventParams(JSONObject jSONObject, JSONObject jSONObject2, JSONObject jSONObject3) {
        try {
            if (jSONObject3 != null && jSONObject3.length() > 0) {
                Iterator<String> keys = jSONObject3.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    jSONObject.put(next, jSONObject3.get(next));
                }
            }
            if (jSONObject2 != null && jSONObject2.length() > 0) {
                Iterator<String> keys2 = jSONObject2.keys();
                while (keys2.hasNext()) {
                    String next2 = keys2.next();
                    jSONObject.put(next2, jSONObject2.get(next2));
                }
            }
            jSONObject.put("has_oneplay", jSONObject2 != null && jSONObject2.length() > 0 ? 1 : 0);
            jSONObject.put("has_playsessionevents", jSONObject3 != null && jSONObject3.length() > 0 ? 1 : 0);
        } catch (JSONException unused) {
        }
    }

    /**
     * Routes one event for key str: it is sent now, merged with a stored backup, or stored for a
     * later flush.
     */
    public static void reportPlaySession(JSONObject jSONObject, String str, boolean z) {
        try {
            jSONObject.put("has_playsessionevents", 1);
            jSONObject.put("has_oneplay", 0);
        } catch (JSONException unused) {
        }
        // An empty key cannot be paired, so the event is sent only when reportEmptySession is on
        // and is otherwise dropped.
        if (TextUtils.isEmpty(str)) {
            if (((Boolean) PlayerFeatureFlags.reportEmptySession.getValue()).booleanValue()) {
                sendEvent(jSONObject);
                return;
            }
            return;
        }
        // Each report first flushes the oldest ordered key and at most one pending key.
        flushFirstEvent();
        flushNextQueued();
        if (((Boolean) PlayerFeatureFlags.mergeCachedRecords.getValue()).booleanValue()) {
            PreloadManager preloadManager = cache;
            preloadManager.getClass();
            // Cached fields overwrite the event's own fields on shared keys, and the entry is
            // removed from the cache.
            if (!TextUtils.isEmpty(str) && preloadManager.cache.containsKey(str)) {
                JSONObject removeCache = cache.removeCache(str);
                if (removeCache != null) {
                    try {
                        Iterator<String> keys = removeCache.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            jSONObject.put(next, removeCache.get(next));
                        }
                    } catch (Exception unused2) {
                    }
                }
            }
        }
        renameSimFields(jSONObject);
        PlayerCache playerCache = PlayerCache.instance;
        boolean booleanValue;
        // The flag is read under PlayerCache's lock. A key with no entry counts as false, and
        // events for such keys are sent directly.
        synchronized (playerCache) {
            if (TextUtils.isEmpty(str)) {
                booleanValue = false;
            } else {
                Boolean bool = playerCache.flagCache.get(str);
                booleanValue = bool != null ? bool.booleanValue() : false;
            }
        }
        if (booleanValue) {
            PreloadManager preloadManager2 = cache;
            preloadManager2.getClass();
            // A stored backup completes the pair: its task is released, and the backup plus the
            // event go out as one merged event.
            if (!TextUtils.isEmpty(str) && preloadManager2.backupCache.containsKey(str)) {
                cache.releaseTask(str);
                JSONObject jSONObject2 = new JSONObject();
                mergeEventParams(jSONObject2, cache.removeBackup(str), jSONObject);
                sendEvent(jSONObject2);
                return;
            }
            if (z && jSONObject.length() > 0) {
                // With playbacks recorded the event goes out at once; otherwise it is stored and
                // dispatched so a later flush can pair it.
                if (PlayerFeatureFlags.getPlaybackCount() > 0) {
                    sendEvent(jSONObject);
                    return;
                }
                cache.putCache(str, jSONObject);
                cache.dispatch(PlaySessionType.PlaySessionEvents, str, jSONObject.toString());
                return;
            }
            PreloadManager preloadManager4 = cache;
            preloadManager4.getClass();
            if (!TextUtils.isEmpty(str) && preloadManager4.cache.containsKey(str)) {
                sendEvent(jSONObject);
                return;
            } else {
                cache.putCache(str, jSONObject);
                return;
            }
        }
        sendEvent(jSONObject);
    }

    /**
     * Drops engine_state and play_url, and moves play_type and audio_bitrate to sim_ names. Absent
     * fields are skipped, because remove returns null for them.
     */
    public static void renameSimFields(JSONObject jSONObject) {
        jSONObject.remove("engine_state");
        jSONObject.remove("play_url");
        Object remove = jSONObject.remove("play_type");
        Object remove2 = jSONObject.remove("audio_bitrate");
        try {
            if (remove != null) {
                jSONObject.put("sim_play_type", remove);
            }
            if (remove2 != null) {
                jSONObject.put("sim_audio_bitrate", remove2);
            }
        } catch (Exception unused) {
        }
    }

    public static void sendEvent(JSONObject jSONObject) {
        IEvent eventSink = AppContextHolder.getEventSink();
        if (eventSink == null) {
            return;
        }
        // mergeEventParams always adds two flag fields, so an event with two or fewer fields
        // carries no play data and is skipped; merging two empty records gives exactly 2 fields.
        // Nothing is sent when no sink is registered.
        if (jSONObject.length() > 2) {
            eventSink.onEvent("play_session_events", jSONObject);
        }
    }

    public PlaySessionReporter() {
        cache = new PreloadManager();
        // Registers a PlayLifecycleObserver holding this reporter on the application context, so
        // it receives activity lifecycle callbacks.
        AppContextHolder.context.registerActivityLifecycleCallbacks(new PlayLifecycleObserver(this));
    }

    public static PlaySessionReporter getInstance() {
        // Double-checked locking: instance is volatile, so a thread that reads it as non-null sees
        // a fully built reporter and cache.
        if (instance == null) {
            synchronized (PlaySessionReporter.class) {
                if (instance == null) {
                    instance = new PlaySessionReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Empties cachedKeys and then pendingKeys into one list without duplicates, then merges and
     * sends each key's records. For example, cachedKeys [a, b] and pendingKeys [b, c] give [a, b,
     * c] and leave both queues empty.
     */
    public static void flushPendingEvents() {
        PreloadManager preloadManager = cache;
        preloadManager.getClass();
        LinkedList linkedList = new LinkedList();
        int size = preloadManager.cachedKeys.size();
        if (size > 0) {
            Iterator it = preloadManager.cachedKeys.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                String str = (String) next;
                if (!linkedList.contains(str)) {
                    linkedList.addLast(str);
                }
                it.remove();
                size--;
                if (size <= 0) {
                    break;
                }
            }
        }
        int size2 = preloadManager.pendingKeys.size();
        if (size2 > 0) {
            Iterator it2 = preloadManager.pendingKeys.iterator();
            while (it2.hasNext()) {
                Object next2 = it2.next();
                String str2 = (String) next2;
                if (!linkedList.contains(str2)) {
                    linkedList.addLast(str2);
                }
                it2.remove();
                size2--;
                if (size2 <= 0) {
                    break;
                }
            }
        }
        Iterator it3 = linkedList.iterator();
        while (it3.hasNext()) {
            String str3 = (String) it3.next();
            JSONObject removeBackup = cache.removeBackup(str3);
            JSONObject removeCache = cache.removeCache(str3);
            JSONObject jSONObject = new JSONObject();
            mergeEventParams(jSONObject, removeBackup, removeCache);
            if (jSONObject.length() == 0) {
                return;
            }
            sendEvent(jSONObject);
        }
    }

    /**
     * Releases the head of pendingKeys only when enough keys are waiting, flushes that key's
     * writer, then merges and sends its records.
     */
    public static void flushNextQueued() {
        PreloadManager preloadManager = cache;
        String str = null;
        EventWriter eventWriter = null;
        if (!preloadManager.pendingKeys.isEmpty()) {
            // without recorded playbacks, keep a few keys queued before flushing
            int i = PlayerFeatureFlags.getPlaybackCount() > 0 ? 0 : 4;
            // With no recorded playbacks and 3 keys queued, nothing is polled; a fourth key lets
            // the head go. With playbacks the threshold is 0.
            if (!preloadManager.pendingKeys.isEmpty() && preloadManager.pendingKeys.size() >= i) {
                String poll = preloadManager.pendingKeys.poll();
                str = poll;
                eventWriter = preloadManager.findTask(poll);
            }
            if (eventWriter != null) {
                eventWriter.flush();
            }
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        JSONObject removeBackup = cache.removeBackup(str);
        JSONObject removeCache = cache.removeCache(str);
        JSONObject jSONObject = new JSONObject();
        mergeEventParams(jSONObject, removeBackup, removeCache);
        if (jSONObject.length() == 0) {
            return;
        }
        sendEvent(jSONObject);
    }

    /**
     * Takes the oldest key from keyOrder, flushes its writer if there is one, then merges and
     * sends its records; an empty keyOrder does nothing.
     */
    public static void flushFirstEvent() {
        PreloadManager preloadManager = cache;
        String str;
        if (preloadManager.keyOrder.isEmpty()) {
            str = null;
        } else {
            str = preloadManager.keyOrder.removeFirst();
            EventWriter findTask = preloadManager.findTask(str);
            if (findTask != null) {
                findTask.flush();
            }
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        JSONObject removeBackup = cache.removeBackup(str);
        JSONObject removeCache = cache.removeCache(str);
        JSONObject jSONObject = new JSONObject();
        mergeEventParams(jSONObject, removeBackup, removeCache);
        if (jSONObject.length() == 0) {
            return;
        }
        sendEvent(jSONObject);
    }
}
