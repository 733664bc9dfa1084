/*
 * Runnable that writes one chunk into the engine cache, passing key, offset, length, type and
 * payload straight to writeCacheChunk; PostPreloadDataTask builds it with length 0.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class PreloadDataNowTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final String key;
    public final long offset;
    public final long length;
    public final int type;
    public final byte[] payload;

    public PreloadDataNowTask(VideoPreloadManagerAsync manager, String key, long offset, long length, int type, byte[] payload) {
        this.manager = manager;
        this.key = key;
        this.offset = offset;
        this.length = length;
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Any exception thrown by writeCacheChunk propagates out of run, since nothing here
        // catches it.
        manager.getEngine().writeCacheChunk(key, offset, length, type, payload);
    }
}
