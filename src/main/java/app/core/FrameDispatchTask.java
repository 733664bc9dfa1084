/*
 * Runnable posted by FrameMetricsListener that hands one frame's duration in milliseconds to every
 * listener in the monitor's currentWindow list.
 */
package app.core;

import java.util.ArrayList;

public final class FrameDispatchTask implements Runnable {
    public final long frameId;
    public final FrameMetricsMonitor callbacks;
    public final long frameTime;

    public FrameDispatchTask(long frameId, FrameMetricsMonitor callbacks, long frameTime) {
        this.frameId = frameId;
        this.callbacks = callbacks;
        this.frameTime = frameTime;
    }

    @Override public final void run() {
        // frameId holds metric 9 of the frame; any nonzero value drops the task without notifying
        // anyone.
        if (frameId == 0L) {
            ArrayList<FrameListener> listeners = callbacks.currentWindow;
            long time = frameTime;

            for (FrameListener listener : listeners) {
                listener.onFrame(time);
            }
        }
    }
}
