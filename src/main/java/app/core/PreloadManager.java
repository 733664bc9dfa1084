/*
 * Keeps preloaded JSON entries by key, tracks which keys count as cached, and routes session
 * events to reusable EventWriter tasks. putCache stores an entry and marks its key cached; evict
 * then moves the earliest-added keys beyond maxSize into pendingKeys. dispatch marks the key
 * pending, finds the writer bound to it through taskIndex or binds the first valid writer not in
 * use, and saves the event there. releaseTask later drops the pending key and flushes its writer.
 * The task list and the key-to-index map are shared state, so a stored index is only meaningful
 * while tasks keeps its order.
 */
package app.core;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public final class PreloadManager {
    /**
     * Default cap on cached keys; the constructor replaces it with a positive preload limit.
     */
    public int maxSize = 6;
    public final BoundedLruMap<String, JSONObject> cache = new BoundedLruMap(20);
    public final BoundedLruMap<String, JSONObject> backupCache = new BoundedLruMap(20);
    /**
     * Keys that count against maxSize; evict trims this set.
     */
    public final CopyOnWriteArraySet<String> cachedKeys = new CopyOnWriteArraySet();
    public final LinkedList<String> keyOrder = new LinkedList();
    /**
     * Keys with events routed to a writer or keys moved out by evict; releaseTask removes them.
     */
    public final ConcurrentLinkedQueue<String> pendingKeys = new ConcurrentLinkedQueue();
    public final LinkedList<EventWriter> tasks = new LinkedList();
    /**
     * Maps a key to its writer's position in tasks.
     */
    public final BoundedLruMap<String, Integer> taskIndex = new BoundedLruMap(20);

    /** イベントリスナー */
    public static OnStateChangeListener callback;

    /**
     * 設定に応じた戦略インスタンス。
     */
    public static final PlayerStrategy strategy;

    static {
        // Runs once at class load, so the strategy follows the configured type at that moment: 1
        // selects DefaultStrategy, and any other value selects AlternateStrategy.
        AppConfig config =
            PlayerSdk.getInstance().getConfig();
        int type =
            config.getPlayerConfig()
                .getStrategyConfig().strategyType;
        strategy = (type == 1)
            ? new DefaultStrategy()
            : new AlternateStrategy();
    }

    public PreloadManager() {
        // A zero or negative limit keeps the default of 6.
        int limit = PlayerFeatureFlags.getPreloadLimit();
        if (limit > 0) {
            maxSize = limit;
        }

    }

    /**
     * An empty or null key returns null without touching state; otherwise the key also leaves
     * cachedKeys, whether or not an entry existed.
     */
    public final JSONObject removeBackup(String key) {
        JSONObject result = null;
        if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            cachedKeys.remove(key);
            JSONObject removed = (JSONObject) backupCache.remove(key);
            if (removed != null) {
                result = removed;
            }

            return result;
        }
    }

    /**
     * Same as removeBackup, but for the primary cache.
     */
    public final JSONObject removeCache(String key) {
        JSONObject result = null;
        if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            cachedKeys.remove(key);
            JSONObject removed = (JSONObject) cache.remove(key);
            if (removed != null) {
                result = removed;
            }

            return result;
        }
    }

    public final EventWriter findTask(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            // The index is checked against the current size, because the map may hold a position
            // that no longer exists in tasks.
            if (!TextUtils.isEmpty(key) && taskIndex.containsKey(key)) {
                Integer index = (Integer) taskIndex.get(key);
                if (index != null && index >= 0 && index < tasks.size()) {
                    EventWriter task = (EventWriter) tasks.get(index);
                    return task;
                }
            }

            return null;
        }
    }

    public final void releaseTask(String key) {
        if (!TextUtils.isEmpty(key)) {
            // Only a key that is still pending is released, so a second call for the same key does
            // nothing.
            if (pendingKeys.contains(key)) {
                pendingKeys.remove(key);
                EventWriter task = findTask(key);
                if (task != null) {
                    task.flush();
                }
            }
        }
    }

    public final void putCache(String key, JSONObject value) {
        if (!TextUtils.isEmpty(key)) {
            // An empty JSON object is not cached.
            if (value.length() != 0) {
                cache.put(key, value);
                cachedKeys.add(key);
                evict();
            }
        }
    }

    // Moves keys beyond maxSize from the cached set into the pending queue.
    public final void evict() {
        // Example: with maxSize 6 and eight cached keys, excess is 2, so the first two keys that
        // are not already pending are queued and removed. Keys that are already pending are
        // skipped and stay in the set.
        int excess = cachedKeys.size() - maxSize;
        if (excess > 0) {
            // A CopyOnWriteArraySet iterates over a snapshot, so removing keys during the loop is
            // allowed.
            Iterator iterator = cachedKeys.iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (!pendingKeys.contains(key)) {
                    if (key != null) {
                        pendingKeys.offer(key);
                    }

                    cachedKeys.remove(key);
                    --excess;
                    if (excess <= 0) {
                        break;
                    }
                }
            }
        }

    }

    public final void dispatch(PlaySessionType type, String key, String event) {
        if (!TextUtils.isEmpty(key)) {
            if (!TextUtils.isEmpty(event)) {
                // A key is queued only once, even when several events arrive for it.
                if (!pendingKeys.contains(key)) {
                    pendingKeys.offer(key);
                }

                EventWriter task = findTask(key);
                // If the list is empty, or every writer is invalid or in use, the method returns
                // without saving the event, and the key stays pending.
                if (task == null) {
                    int index = 0;

                    // Picks the first valid writer that is not in use.
                    while(true) {
                        if (index >= tasks.size()) {
                            return;
                        }

                        EventWriter candidate = (EventWriter)tasks.get(index);
                        // The first candidate that passes the status checks ends the search; its
                        // index is stored so later events for the key reuse the same writer.
                        if (candidate != null && candidate.checkStatus(WriterStatus.VALID_STATUS) && !candidate.checkStatus(WriterStatus.USING_STATUS)) {
                            if (index >= 0 && index < tasks.size()) {
                                task = (EventWriter)tasks.get(index);
                                if (task != null) {
                                    if (!TextUtils.isEmpty(key) && index >= 0) {
                                        taskIndex.put(key, index);
                                    }
                                    break;
                                }
                            }

                            return;
                        }

                        ++index;
                    }
                }

                // Passes the session type's constant name along with the key and the event text.
                task.saveEvent(key, type.name(), event);
            }
        }
    }


}
