/*
 * Reports a batch of crash summaries on whichever thread runs it, pairing each summary with the
 * file at the same list index and passing both, with the shared config, to
 * CrashReporter.reportSummary.
 */
package app.core;

import com.bytedance.crash.crash.CrashSummary;

import java.io.File;
import java.util.List;

public final class CrashSummaryTask implements Runnable {
    public final CrashReporter reporter;
    public final List summaries;
    public final CrashConfig config;
    public final List files;

    public CrashSummaryTask(CrashReporter reporter, List summaries, CrashConfig config, List files) {
        this.reporter = reporter;
        this.summaries = summaries;
        this.config = config;
        this.files = files;
    }

    @Override
    public void run() {
        // The summaries list drives the loop, so files must be at least as long as summaries.
        for (int i = 0; i < this.summaries.size(); i++) {
            CrashSummary summary = (CrashSummary) this.summaries.get(i);
            File file = (File) this.files.get(i);
            CrashReporter.reportSummary(summary, this.config, file);
        }
    }
}
