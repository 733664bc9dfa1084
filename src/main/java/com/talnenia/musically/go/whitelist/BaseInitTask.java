package com.talnenia.musically.go.whitelist;

import app.core.ExecutableTask;
import app.core.FileCacheUtil;
import app.core.NativeLibraryManager;
import app.core.LoadListener;
import app.core.ThreadType;
import app.core.VersionCompat;
import app.core.VersionCompatState;

import android.content.Context;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;

/**
 * Main-thread startup task that gives the context to ColdStartUpAbTestMini and FileCacheUtil. It
 * then initializes NativeLibraryManager with the fixed version string from the constructor and
 * runs the VersionCompat SDK setup once.
 */
public final class BaseInitTask extends ExecutableTask {
    public final Context context;
    public final String version;

    @Override // app.core.ExecutableTask
    public final void doWork() {
        ColdStartUpAbTestMini.INSTANCE.context = context;
        FileCacheUtil.context = context;
        NativeLibraryManager.init(context, version, new LoadListener());
        // The flag is set before initForSdkVersion runs, so a later run of this task skips the
        // setup even if the first one threw.
        if (!VersionCompatState.initialized) {
            VersionCompatState.initialized = true;
            VersionCompat.initForSdkVersion();
        }
    }

    @Override
    public final ThreadType type() {
        return ThreadType.MAIN;
    }

    public BaseInitTask(Context context) {
        this.context = context;
        this.version = "47.8.51";
    }
}
