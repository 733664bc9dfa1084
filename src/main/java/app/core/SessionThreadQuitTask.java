/*
 * Stops the accelerator's worker thread, if there is one, with quitSafely, so messages already due
 * still run and later delayed ones are dropped.
 */
package app.core;

import android.os.HandlerThread;

public final class SessionThreadQuitTask implements Runnable {
    public final AccelerateHandler accelerateHandler;

    public SessionThreadQuitTask(AccelerateHandler accelerateHandler) {
        this.accelerateHandler = accelerateHandler;
    }

    @Override
    public final void run() {
        HandlerThread thread = this.accelerateHandler.accelerator.workerThread;
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
