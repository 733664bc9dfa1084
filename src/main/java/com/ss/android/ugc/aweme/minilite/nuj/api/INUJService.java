package com.ss.android.ugc.aweme.minilite.nuj.api;

import app.core.IntentLauncher;
import app.core.ResultCallback11;

import android.app.Activity;

/**
 * Starts NUJ, reports whether it is in progress, and queues callbacks for its finish.
 */
public interface INUJService {
    void startNUJFlow(Activity activity, ResultCallback11 resultCallback);
    boolean isNujInProgress();
    void registerNujFinishCallback(IntentLauncher intentLauncher);
}
