/*
 * Runs the host queue's looper thread. Once the looper is ready, it creates the host's Handler
 * under the host lock and posts a HostInitTask to it. It then loops forever, re-entering
 * Looper.loop after any throwable raised by a message.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class SceneLooperThread extends HandlerThreadBase {

    public final HandlerQueue host;

    public SceneLooperThread(HandlerQueue host, String tag) {
        super(tag);
        this.host = host;
    }

    @Override
    public void onLooperPrepared() {
        try {
            runLooper();
        } catch (RuntimeException e) {
            throw e;
        }
    }

    public void runLooper() {
        super.onLooperPrepared();
        synchronized (host.lock) {
            // A Handler built with no arguments binds to the looper of the current thread, so
            // messages posted through the host run on this thread.
            host.handler = new Handler();
        }
        host.handler.post(new HostInitTask(host));
        // Looper.loop only returns here by throwing, so this loop restarts message processing
        // after each failure.
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                // keep the looper running after a failing message
            }
        }
    }
}
