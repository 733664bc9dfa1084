/*
 * Runnable that defers a cache-chunk write: run posts a PreloadDataNowTask carrying the key,
 * offset, type and payload to the manager.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class PostPreloadDataTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final String key;
    public final long offset;
    public final long length;
    public final int type;
    public final byte[] payload;

    public PostPreloadDataTask(VideoPreloadManagerAsync manager, String key, long offset, int type, byte[] payload) {
        this.manager = manager;
        this.key = key;
        this.offset = offset;
        // The constructor takes no length, so the posted write always gets length 0; the payload
        // array reference is passed along as is.
        this.length = 0;
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void run() {
        manager.postTask(new PreloadDataNowTask(manager, key, offset, length, type, payload));
    }
}
