package com.talnenia.musically.go.whitelist;

import app.core.AppLauncher;
import app.core.ExecutableTask;
import app.core.ThreadType;

import android.app.Application;

/**
 * Main-thread startup task that hands the stored Application to an AppLauncher and then calls its
 * init().
 */
public final class AppDispatchInitTask extends ExecutableTask {
    public final Application application;
    public final AppLauncher dispatcher;

    @Override // app.core.ExecutableTask
    public final void doWork() {
        // Assigned first, so the application is already set on the launcher when the no-argument
        // init() runs.
        this.dispatcher.application = this.application;
        this.dispatcher.init();
    }

    @Override
    public final ThreadType type() {
        return ThreadType.MAIN;
    }

    public AppDispatchInitTask(Application application, AppLauncher dispatcher) {
        this.application = application;
        this.dispatcher = dispatcher;
    }
}
