package com.talnenia.musically.go.task;

import app.core.ExecutableTask;
import app.core.ThreadType;

import com.ss.android.ugc.aweme.minilite.ActivityDispatchService;

/**
 * Startup task that asks the ActivityDispatchService singleton to hook instrumentation; it
 * declares the main thread type, and one shared instance is exposed for scheduling.
 */
public final class DispatchMainActivityTask extends ExecutableTask {
    public static final DispatchMainActivityTask instance = new DispatchMainActivityTask();

    @Override // app.core.ExecutableTask
    public final void doWork() {
        ActivityDispatchService.getInstance().hookInstrumentation();
    }

    @Override
    public final ThreadType type() {
        return ThreadType.MAIN;
    }
}
