/*
 * Stops the session pool's play thread, if there is one, with quitSafely, which lets messages
 * already due finish and drops later delayed ones.
 */
package app.core;

import android.os.HandlerThread;

public final class PlayerThreadQuitTask implements Runnable {
    public final PoolReleaseHandler releaseHandler;

    public PlayerThreadQuitTask(PoolReleaseHandler poolReleaseHandler) {
        this.releaseHandler = poolReleaseHandler;
    }

    @Override
    public final void run() {
        HandlerThread thread = this.releaseHandler.sessionPool.playThread;
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
