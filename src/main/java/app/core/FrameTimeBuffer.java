/*
 * Collects non-negative frame samples, each scaled by 100, into a bounded FIFO list guarded by the
 * instance lock.
 */
package app.core;

import java.util.LinkedList;

public final class FrameTimeBuffer extends FrameListener {
    public static final int DEFAULT_BUFFER_SIZE = 20000;

    public LinkedList<Integer> samples = new LinkedList<>();
    public volatile boolean running;

    public PerfReportCallback callback;
    public DoubleCallback listener;

    public FrameTimeBuffer(boolean enabled) {
    }

    @Override
    public final void addSample(long sample) {
        if (sample < 0) {
            return;
        }

        synchronized (this) {
            // The oldest sample is dropped only once size exceeds the limit, so the list peaks at
            // DEFAULT_BUFFER_SIZE + 1 entries.
            if (samples.size() > DEFAULT_BUFFER_SIZE) {
                samples.poll();
            }
            samples.add((int) sample * 100);
        }
    }
}
