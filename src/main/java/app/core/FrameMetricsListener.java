/*
 * Receives per-frame FrameMetrics from a window and converts each to a duration in milliseconds.
 * It then posts a FrameDispatchTask to the default MessageQueueDispatcher's handler. If the
 * dispatcher has no handler yet, the message and its uptime are queued as a PendingMessage under
 * the dispatcher lock instead. The owner's frameTimestamp carries the previous frame's end time
 * from one callback to the next, so each duration depends on the call before it.
 */
package app.core;

import android.os.Message;
import android.os.SystemClock;
import android.view.FrameMetrics;
import android.view.Window;

import java.util.Queue;

public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
    public final FrameMetricsMonitor owner;

    public FrameMetricsListener(FrameMetricsMonitor owner) {
        this.owner = owner;
    }

    @Override
    public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCount) {
        long frameTime = metrics(frameMetrics);
        long firstDrawFrame = frameMetrics.getMetric(9);
        DispatcherProvider provider = DispatcherProviders.DEFAULT;
        FrameDispatchTask task = new FrameDispatchTask(firstDrawFrame, this.owner, frameTime);
        MessageQueueDispatcher dispatcher = provider.handlerDispatcher;
        Message message = Message.obtain(dispatcher.handler, task);
        long uptime = SystemClock.uptimeMillis() + 0L;
        // The unlocked read skips the lock in the common case. The re-check under the lock keeps a
        // message from being queued after a handler has appeared; once queued, the method returns
        // without sending.
        if (dispatcher.handler == null) {
            synchronized (dispatcher.lock) {
                if (dispatcher.handler == null) {
                    // No handler yet: keep the message until one is available
                    Queue<PendingMessage> queue = dispatcher.pendingMessages;
                    PendingMessage pending = new PendingMessage(message, uptime);
                    queue.add(pending);
                    return;
                }
            }
        }
        dispatcher.handler.sendMessageAtTime(message, uptime);
    }

    /**
     * Sums metrics 0 to 5 and subtracts any part of this frame that began before the previous
     * frame ended. Example in ns: sum 20,000,000, intendedVsync 100,000,000, previous end
     * 104,000,000 and a later vsync give overlap 4,000,000 and a result of 16 ms.
     */
    private long metrics(FrameMetrics frameMetrics) {
        if (frameMetrics == null) {
            return 0L;
        } else {
            long intendedVsync = frameMetrics.getMetric(10);
            long vsync = frameMetrics.getMetric(11);
            // End of this frame: intended vsync plus the durations of its phases.
            long frameEnd = frameMetrics.getMetric(0) + frameMetrics.getMetric(1) + frameMetrics.getMetric(2)
                    + frameMetrics.getMetric(3) + frameMetrics.getMetric(4) + frameMetrics.getMetric(5)
                    + intendedVsync;
            long overlap;
            // Overlap is counted only when vsync is later than intendedVsync.
            if (intendedVsync < vsync) {
                long previousEnd = owner.frameTimestamp;
                if (intendedVsync < previousEnd) {
                    overlap = previousEnd - intendedVsync;
                } else {
                    overlap = 0L;
                }
            } else {
                overlap = 0L;
            }
            // Stored before returning so the next frame compares against this frame's end. A null
            // metrics object returns 0 and leaves the timestamp unchanged.
            owner.frameTimestamp = frameEnd;
            // Metrics are in ns, so return in ms:
            return (frameMetrics.getMetric(0) + frameMetrics.getMetric(1) + frameMetrics.getMetric(2)
                    + frameMetrics.getMetric(3) + frameMetrics.getMetric(4) + frameMetrics.getMetric(5)
                    - overlap) / 1000000;
        }
    }
}
