/*
 * Tracks video request events per key in memory and writes VIDEO_REQUEST values through a pool of
 * EventWriter slots. recordEvent is the entry point: it trims the recent-key window into evicted,
 * stores the value in dataMap under its event type, and re-lists removed keys. It then writes
 * through the key's writer, binding a free one with acquireCache when needed. remove drops a key's
 * data, marks it closed and flushes its writer, while getData and getCache read the per-key state.
 */
package app.core;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

// keeps per-key event data and hands out mapped cache files to write it to
public final class VideoEventCacheManager implements CacheRegistry {
    /**
     * Holds keys pushed out of recent or recorded again after remove, in order of arrival.
     */
    public final LinkedList<String> evicted = new LinkedList<>();
    /**
     * Holds the keys of VIDEO_REQUEST events, oldest first. It is trimmed before each handled
     * event, so at most three keys remain after an add.
     */
    public final LinkedList<String> recent = new LinkedList<>();
    /**
     * Writers are chosen by position, and cacheIndex stores those positions, so reordering or
     * removing entries would repoint keys that are already bound.
     */
    public final List<EventWriter> caches = new LinkedList<>();
    /**
     * Maps a key to its position in caches. acquireCache sets it, and remove leaves it in place.
     */
    public final BoundedLruMap<String, Integer> cacheIndex = new BoundedLruMap<>(20);
    /**
     * Maps a key to event-type name to latest value. These inner maps are the ones getData returns
     * and recordEvent fills.
     */
    public final BoundedLruMap<String, HashMap<String, String>> dataMap = new BoundedLruMap<>(20);
    public final BoundedLruMap<String, Boolean> activeFlags = new BoundedLruMap<>(20);
    /**
     * remove sets this to true and this class never clears it; recordEvent reads it to list a
     * removed key in evicted once.
     */
    public final BoundedLruMap<String, Boolean> closedFlags = new BoundedLruMap<>(20);

    /**
     * Returns the stored map itself rather than a copy, so callers see later changes and their own
     * edits persist. A null or empty key gives null.
     */
    public final HashMap<String, String> getData(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (this.dataMap.containsKey(key)) {
            return this.dataMap.get(key);
        }
        return null;
    }


    /**
     * Returns the writer whose index acquireCache bound to the key. Returns null when the key is
     * unbound or the index is out of range.
     */
    public final EventWriter getCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Integer num = null;
        if (!TextUtils.isEmpty(key) && this.cacheIndex.containsKey(key)) {
            num = this.cacheIndex.get(key);
        }
        if (num != null) {
            int intValue = num.intValue();
            // The bounds check rejects a stored position that no longer fits the caches list.
            if (intValue >= 0 && intValue < this.caches.size()) {
                return caches.get(intValue);
            }

            return null;
        }
        return null;
    }

    //removes the data from the cache
    public final HashMap<String, String> remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        HashMap<String, String> data = getData(key);
        // A key with no data is left alone: no closed flag is set and no writer is flushed.
        if (data == null) {
            return null;
        }
        if (!TextUtils.isEmpty(key) && this.recent.contains(key)) {
            this.recent.remove(key);
        }
        if (!TextUtils.isEmpty(key) && this.dataMap.containsKey(key)) {
            this.dataMap.remove(key);
        }
        if (!TextUtils.isEmpty(key)) {
            this.closedFlags.put(key, Boolean.valueOf(true));
        }
        // The writer stays bound after the flush, because cacheIndex is not cleared here.
        EventWriter cache = getCache(key);
        if (cache != null) {
            cache.flush();
        }
        return data;
    }

    // finds the first valid cache that is not in use and binds it to the key
    public final EventWriter acquireCache(String key) {
        // Picks the first writer that is present, VALID and not USING. With writers [valid and in
        // use, valid, valid], position 1 is chosen.
        int index = -1;
        for (int i = 0; i < this.caches.size(); i++) {
            EventWriter cache = this.caches.get(i);
            if (!(cache == null || !cache.checkStatus(CacheStatus.VALID_STATUS) || cache.checkStatus(CacheStatus.USING_STATUS))) {
                index = i;
                break;
            }
        }
        // When no writer qualifies, including when caches is empty, the result is null.
        if (index >= 0 && index < this.caches.size()) {
            EventWriter freeCache = this.caches.get(index);
            if (freeCache != null) {
                // An empty key still gets the writer but no binding, so getCache will not find it
                // later.
                if (!TextUtils.isEmpty(key) && index >= 0) {
                    this.cacheIndex.put(key, Integer.valueOf(index));
                }
                return freeCache;
            }
        }
        return null;
    }

    // records an event for the key and writes video requests to a mapped cache
    public final void recordEvent(VideoEventType videoEventType, String key, String value) {
        // Only these three types are handled; every other type returns without any change.
        switch (videoEventType) {
            case VIDEO_REQUEST:
            case VIDEO_PLAY_QUALITY:
            case VIDEO_REQUEST_RESPONSE:
                // An empty key or value drops the event before any list is trimmed.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    // Moves the oldest recent keys to evicted until two remain, then the new key
                    // is added. With 3 recent keys, one moves and the new key makes 3 again.
                    int wantedMapSize = 2;
                    int size = this.recent.size();
                    if (size > wantedMapSize) {
                        while (size > 2) {
                            String first = this.recent.getFirst();
                            if (!TextUtils.isEmpty(first)) {
                                this.recent.remove(0);
                                this.evicted.addLast(first);
                            }
                            size--;
                        }
                    }
                    // Only VIDEO_REQUEST adds to recent, and a key already listed is appended
                    // again.
                    if (videoEventType == VideoEventType.VIDEO_REQUEST && !TextUtils.isEmpty(key)) {
                        this.recent.addLast(key);
                    }
                    String name = videoEventType.name();
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                        HashMap<String, String> data = getData(key);
                        if (data == null) {
                            data = new HashMap<>();
                            if (!TextUtils.isEmpty(key)) {
                                this.dataMap.put(key, data);
                            }
                        }
                        // Keeps one value per event type per key; a later event of the same type
                        // replaces it.
                        data.put(name, value);
                    }
                    // A key recorded again after remove is appended to evicted only once.
                    if (!TextUtils.isEmpty(key) && this.closedFlags.containsKey(key)) {
                        Boolean closed = this.closedFlags.get(key);
                        if (closed != null && closed.booleanValue()) {
                            boolean alreadyEvicted = false;
                            if (!TextUtils.isEmpty(key)) {
                                for (int i = 0; i < this.evicted.size(); i++) {
                                    if (TextUtils.equals(key, this.evicted.get(i))) {
                                        alreadyEvicted = true;
                                        break;
                                    }
                                }
                            }
                            if (!alreadyEvicted) {
                                this.evicted.addLast(key);
                            }
                        }
                    }
                    String eventName = videoEventType.name();
                    // Only VIDEO_REQUEST is written to a file, and only while skipCacheWrite is
                    // off. Without a free writer, the event is kept in memory only.
                    if (!((Boolean) PlayerFeatureFlags.skipCacheWrite.getValue()).booleanValue() && VideoEventType.VIDEO_REQUEST.name().equals(eventName)) {
                        // A key that is already bound reuses its writer, even after remove; only
                        // an unbound key takes a free one.
                        EventWriter cache = getCache(key);
                        if (cache == null) {
                            cache = acquireCache(key);
                            if (cache == null) {
                                return;
                            }
                        }
                        cache.saveEvent(key, videoEventType.name(), value);
                    }
                }
                break;
            default:
                break;
        }
    }
}
