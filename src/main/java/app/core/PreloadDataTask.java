/*
 * Runnable that writes a cache chunk directly through the manager's engine, using the stored key,
 * offset, type and payload.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class PreloadDataTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final String key;
    public final long offset;
    public final long length;
    public final int type;
    public final byte[] payload;

    public PreloadDataTask(VideoPreloadManagerAsync manager, String key, long offset, int type, byte[] payload) {
        this.manager = manager;
        this.key = key;
        this.offset = offset;
        // Length is not a constructor argument and is fixed at 0, so every write from this task
        // passes length 0 to writeCacheChunk.
        this.length = 0;
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void run() {
        manager.getEngine().writeCacheChunk(key, offset, length, type, payload);
    }
}
