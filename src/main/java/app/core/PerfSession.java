/*
 * Measures one named scene. start records the uptime and registers a FrameTimeBuffer with the
 * shared registry. stop computes the elapsed time, hands it to the PerfEventRecorder, unregisters
 * the buffer and posts its collected samples to FrameHistogramHandler. The buffer's scale and JSON
 * callbacks are wired back to the recorder through two forwarders. A 2-second timeout task is
 * posted at stop and is cancelled when a scale arrives or when start runs again. start and stop
 * each return early when the session is already in that state.
 */
package app.core;

import android.os.SystemClock;

import java.util.LinkedList;
import kotlin.jvm.internal.Ref;

public final class PerfSession implements PerfSessionApi {
    public boolean running;
    public long startUptime;
    public final FrameTimeBuffer tracker;
    public final PerfEventRecorder recorder;

    public PerfSession(String scene) {
        // These four launch scene names put the buffer into its launch mode; any other name does
        // not.
        boolean isLaunchScene = "system_launch".equals(scene) || "system_launch_startup_end_to_feed".equals(scene)
                || "system_launch_feed_to_first_frame".equals(scene) || "system_launch_after_first_frame".equals(scene);
        this.tracker = new FrameTimeBuffer(isLaunchScene);
        this.recorder = new PerfEventRecorder(scene);
        this.tracker.listener = new PerfScaleForwarder(this);
        this.tracker.callback = new PerfJsonForwarder(this);
    }

    @Override // app.core.PerfSessionApi
    public final PerfSession addTag(String key, String value) {
        if (this.recorder != null) {
            this.recorder.tags.put(key, value);
        }
        return this;
    }

    @Override // app.core.PerfSessionApi
    public final void attachTo(FeedPosition feedPosition) {
        feedPosition.perfHooks.add(new PerfSessionHook(this));
    }

    @Override // app.core.PerfSessionApi
    public final void start() {
        if (this.running) {
            return;
        }
        this.running = true;
        this.startUptime = SystemClock.uptimeMillis();
        if (this.tracker != null && !this.tracker.running) {
            this.tracker.running = true;
            PerfRegistry.lazyRegistry.getValue().addBuffer(this.tracker);
        }
        if (this.recorder != null) {
            PerfTimeoutHandler.INSTANCE.handler.removeCallbacks(this.recorder.timeoutTask);
        }
    }

    @Override // app.core.PerfSessionApi
    public final void stop() {
        if (!this.running) {
            return;
        }
        this.running = false;
        // Example: started at uptime 10000 and stopped at 10350 gives a durationMs of 350.
        long durationMs = SystemClock.uptimeMillis() - this.startUptime;
        if (this.recorder != null) {
            PerfEventRecorder recorder = this.recorder;
            recorder.durationMs = durationMs;
            PerfTimeoutHandler.INSTANCE.handler.postDelayed(recorder.timeoutTask, 2000L);
        }
        if (this.tracker != null) {
            PerfRegistry.lazyRegistry.getValue().buffers.remove(this.tracker);
            if (this.tracker.running) {
                this.tracker.running = false;
                // The sample list is swapped for a new one while holding the buffer's monitor. The
                // old list is handed to the histogram task through a box.
                Ref.ObjectRef box = new Ref.ObjectRef();
                synchronized (this.tracker) {
                    box.element = this.tracker.samples;
                    this.tracker.samples = new LinkedList<>();
                }
                FrameHistogramHandler.INSTANCE.post(new FrameHistogramTask(box, this.tracker));
            }
        }
        this.startUptime = 0L;
    }
}
