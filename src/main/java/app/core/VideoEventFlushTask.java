/*
 * Runs one flush pass. TrackingManager.flushPending runs first, then the pass walks every session
 * id in the manager's dataMap and writes each non-empty buffered event to that session's
 * EventWriter. The manager's activeFlags map, keyed session_eventType, carries over between
 * passes: a true entry stops that event from being written again. TRACKING_ENABLED is read afresh
 * at each check and decides two things: whether a missing writer is acquired, and whether request
 * events are held back. SAVE_TAG_ENABLED decides whether the event JSON is tagged before it is
 * saved.
 */
package app.core;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Writes every session's buffered events into that session's writer, at most once per session and
 * event type.
 */
public final class VideoEventFlushTask implements Runnable {

    @Override
    public final void run() {
        // Moves one pending request into the session first, so this pass can also write it.
        TrackingManager.flushPending();
        // getSession must return a VideoEventCacheManager here, because the result is cast without
        // a check.
        VideoEventCacheManager cacheManager3 = (VideoEventCacheManager) TrackingManager.getSession();
        for (String s : cacheManager3.dataMap.keySet()) {
            EventWriter cache = cacheManager3.getCache(s);
            // With tracking off, a session without a writer is skipped instead of acquiring one.
            if (cache == null) {
                if (!(Boolean) PlayerFlags.TRACKING_ENABLED.getValue()) {
                    continue;
                }
                cache = cacheManager3.acquireCache(s);
                if (cache == null) {
                    continue;
                }
            }
            // A writer that is not in VALID_STATUS gets nothing and no flag is set, so its events
            // can still be written on a later pass.
            if (cache.checkStatus(CacheStatus.VALID_STATUS)) {
                HashMap<String, String> data = cacheManager3.getData(s);
                if (data != null && !data.isEmpty()) {
                    for (String eventType : data.keySet()) {
                        // With tracking off only request events are held back; other types are
                        // still written.
                        if (!(Boolean) PlayerFlags.TRACKING_ENABLED.getValue() && VideoEventType.VIDEO_REQUEST.name().equals(eventType)) {
                            continue;
                        }
                        String eventData = data.get(eventType);
                        // An empty value is skipped without setting the flag, so a later non-empty
                        // value for the same key can still be written.
                        if (eventData != null && !eventData.isEmpty()) {
                            boolean canWriteNow = false;
                            // For session "a1" and VIDEO_PLAY_QUALITY the key is
                            // "a1_VIDEO_PLAY_QUALITY".
                            String flagKey = s + "_" + eventType;
                            Boolean written;
                            // Written only when no flag is recorded or the flag is false; true
                            // means it was already written.
                            if (TextUtils.isEmpty(flagKey) || !cacheManager3.activeFlags.containsKey(flagKey) || (written = cacheManager3.activeFlags.get(flagKey)) == null || !written) {
                                canWriteNow = true;
                            }
                            if (canWriteNow) {
                                if (!TextUtils.isEmpty(flagKey)) {
                                    // The flag is set before saving, so an event whose JSON
                                    // rewrite fails below is not tried again on a later pass.
                                    cacheManager3.activeFlags.put(flagKey, true);
                                }
                                if ((Boolean) PlayerFlags.SAVE_TAG_ENABLED.getValue()) {
                                    try {
                                        // With tagging on, event data that does not parse as JSON
                                        // is dropped without being saved.
                                        JSONObject json = new JSONObject(eventData);
                                        // JSONObject.put replaces any existing isSaveTag entry, so
                                        // the saved JSON holds exactly one, with the string "1".
                                        json.put("isSaveTag", "1");
                                        // Exceptions from saveEvent are swallowed here too. In the
                                        // untagged branch below they leave run and end the pass.
                                        cache.saveEvent(s, eventType, json.toString());
                                    } catch (Exception ignored) {
                                    }
                                } else {
                                    cache.saveEvent(s, eventType, eventData);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
