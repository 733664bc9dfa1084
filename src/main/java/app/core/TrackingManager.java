/*
 * Owns the process-wide tracking session: getSession lazily builds a VideoEventCacheManager backed
 * by cache files and restores their saved events, and flushPending moves one buffered request
 * event into it. Creation uses double-checked locking on LOCK with the volatile session field, so
 * the files load only once.
 */
package app.core;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class TrackingManager {
    public static final Object LOCK = new Object();
    public static final BoundedLruMap<String, String> pendingEvents = new BoundedLruMap<String, String>(5);
    public static volatile VideoEventCacheManager session;

    public static CacheRegistry getSession() {
        if (session == null) {
            synchronized (LOCK) {
                if (session == null) {
                    String filePath = SafeFileUtils.getAppFilesDir(AppContextHolder.APPLICATION).getPath() + "/data_middleware_v3/tracking/";
                    File dirFile = new File(filePath);
                    // If the directory is missing and cannot be created, filePath becomes null and
                    // the manager runs with no files.
                    if (!(dirFile.exists() || dirFile.mkdirs())) {
                        filePath = null;
                    }
                    VideoEventCacheManager cacheManager3 = new VideoEventCacheManager();
                    if (!TextUtils.isEmpty(filePath)) {
                        int MIN_FILE_SIZE = 5120;
                        int MAX_FILE_SIZE = 102400;
                        int MIN_FILE_COUNT = 2;
                        int MAX_FILE_COUNT = 4;
                        int TOTAL_MAX_FILE_SIZE = 307200;
                        int MAX_FILES_COUNT = 32;
                        // With these constants, fileSize is min(max(5120, 102400), 307200) =
                        // 102400 bytes and fileCount is min(max(2, 4), 32) = 4, giving files
                        // play_session_events_data_0 to _3.
                        int fileSize = Math.min(Math.max(MIN_FILE_SIZE, MAX_FILE_SIZE), TOTAL_MAX_FILE_SIZE);
                        int fileCount = Math.min(Math.max(MIN_FILE_COUNT, MAX_FILE_COUNT), MAX_FILES_COUNT);
                        for (int i = 0; i < fileCount; i++) {
                            MappedCacheFile mappedCacheFile = new MappedCacheFile(filePath + "play_session_events_data_" + i, fileSize);
                            HashMap<String, HashMap<String, String>> diskData = mappedCacheFile.load();
                            if (diskData != null && !diskData.isEmpty()) {
                                Set<String> diskKeys = diskData.keySet();
                                // putAll lets a later file's entry replace an earlier one with the
                                // same key; every loaded key is also queued on evicted.
                                cacheManager3.dataMap.putAll(diskData);
                                cacheManager3.evicted.addAll(diskKeys);
                                Iterator<String> it = diskKeys.iterator();
                                // Only the first key the iteration yields is mapped to file index
                                // i in cacheIndex.
                                if (it.hasNext()) {
                                    String aid = it.next();
                                    if (!TextUtils.isEmpty(aid) && i >= 0) {
                                        cacheManager3.cacheIndex.put(aid, i);
                                    }
                                }
                            }
                            // Every file is added, even an empty one, so its position in caches
                            // equals i.
                            cacheManager3.caches.add(mappedCacheFile);
                        }
                    }
                    session = cacheManager3;
                    // Runs inside the lock after session is set, so the callbacks are registered
                    // once.
                    AppContextHolder.APPLICATION.registerActivityLifecycleCallbacks(new SessionLifecycleCallbacks());
                }
            }
        }
        return session;
    }

    /**
     * When FLUSH_PENDING_ENABLED is on, saves the first entry with a non-empty key and value as a
     * VIDEO_REQUEST and removes only that entry; other entries wait for later calls.
     */
    public static void flushPending() {
        if ((Boolean) PlayerFlags.FLUSH_PENDING_ENABLED.getValue()) {
            String pendingSessionId = null;

            Iterator<String> it = pendingEvents.keySet().iterator();
            while (true) {
                if (it.hasNext()) {
                    String keyStr = it.next();
                    if (TextUtils.isEmpty(keyStr)) continue;
                    String eventDataStr = pendingEvents.get(keyStr);
                    if (TextUtils.isEmpty(eventDataStr)) continue;
                    ((VideoEventCacheManager) getSession()).saveEvent(VideoEventType.VIDEO_REQUEST, keyStr, eventDataStr);
                    pendingSessionId = keyStr;
                    break;
                }
                break;
            }
            if (!TextUtils.isEmpty(pendingSessionId)) {
                pendingEvents.remove(pendingSessionId);
            }
        }
    }
}
