/*
 * A Runnable that uploads a batch of crash summaries, all with one DispatchTask, when it runs.
 */
package app.core;

import com.bytedance.crash.crash.CrashSummary;

import java.util.List;

public final class CrashSummaryUploadTask implements Runnable {
    public final AnrMonitor monitor;
    /**
     * Raw list; run casts each element to CrashSummary, so any other element type throws a
     * ClassCastException at that point.
     */
    public final List summaries;
    public final DispatchTask params;

    public CrashSummaryUploadTask(AnrMonitor monitor, List summaries, DispatchTask params) {
        this.monitor = monitor;
        this.summaries = summaries;
        this.params = params;
    }

    @Override
    public void run() {
        // Uploads each summary in order with the shared params; a throw from one aborts the
        // remaining uploads.
        for (CrashSummary summary : (List<CrashSummary>) summaries)
            summary.upload(params, null);
    }
}
