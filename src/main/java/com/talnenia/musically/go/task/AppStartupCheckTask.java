package com.talnenia.musically.go.task;

import app.core.CacheFiles;
import app.core.ExecutableTask;
import app.core.ThreadType;

/**
 * Startup task that resets the cache directory through CacheFiles.resetCacheDir(); it declares the
 * background thread type, and a single shared instance is exposed.
 */
public final class AppStartupCheckTask extends ExecutableTask {
    public static final AppStartupCheckTask instance = new AppStartupCheckTask();

    @Override // app.core.ExecutableTask
    public final void doWork() {
        CacheFiles.resetCacheDir();
    }

    @Override
    public final ThreadType type() {
        return ThreadType.BACKGROUND;
    }
}
