/*
 * Flushes at most one pending tracking event, then appends every non-empty key in the session's
 * dataMap to its evicted queue and schedules a flush with true.
 */
package app.core;

import android.text.TextUtils;

public final class SessionKeyTask implements Runnable {

    @Override
    public final void run() {
        TrackingManager.flushPending();
        VideoEventCacheManager cacheManager3 = (VideoEventCacheManager) TrackingManager.getSession();
        for (String s : cacheManager3.dataMap.keySet()) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            cacheManager3.evicted.addLast(s);
        }
        SessionScheduler.scheduleFlush(true);
    }
}
