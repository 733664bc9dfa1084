/*
 * Contract for starting the NUJ flow, checking whether it is under way, and registering listeners
 * for its finish.
 */
package com.ss.android.ugc.aweme.minilite.nuj.api;

import app.core.IntentLauncher;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface INUJService {
    void startNUJFlow(Activity activity, Function1<Boolean, Unit> resultCallback);
    boolean isNujInProgress();
    void registerNujFinishCallback(IntentLauncher intentLauncher);
}
