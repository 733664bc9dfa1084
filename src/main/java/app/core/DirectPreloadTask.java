/*
 * Task that, when run, hands a URL, start time, priority and payload to the manager's engine API
 * as one writeCacheChunk call; runTask always returns false.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManager;

public final class DirectPreloadTask extends ReportTaskBase {

    public final VideoPreloadManager manager;
    public final String url;
    public final long startTime;
    public final int priority;
    public final byte[] payload;

    public DirectPreloadTask(VideoPreloadManager manager,
                             String url,
                             long startTime,
                             int priority,
                             byte[] payload) {
        this.manager = manager;
        this.url = url;
        this.startTime = startTime;
        this.priority = priority;
        this.payload = payload;
        this.endTime = 0;
    }

    /**
     * Final and set to 0 in the only constructor, so every writeCacheChunk call gets an end time
     * of zero.
     */
    public final long endTime;

    @Override
    public boolean runTask() {
        manager.getEngineApi().writeCacheChunk(url, startTime, endTime, priority, payload);
        return false;
    }
}
