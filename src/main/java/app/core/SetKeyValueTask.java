/*
 * Runnable that stores one key and value pair and, when run, passes both unchanged to the engine's
 * setCacheKey, calling the engine directly on the running thread.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class SetKeyValueTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final String key;
    public final String value;

    public SetKeyValueTask(VideoPreloadManagerAsync manager, String key, String value) {
        this.manager = manager;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        manager.getEngine().setCacheKey(key, value);
    }
}
