/*
 * Contract implemented by ActivityDispatchService: loading-finish reporting and its flag, full-app
 * switching, Instrumentation hooking, and start-flag reset.
 */
package com.ss.android.ugc.aweme.minilite;

import android.app.Activity;
import android.content.Intent;

public interface IActivityDispatchService {
    void reportLoadingFinish();
    void switchToFullApp(Activity activity, Intent intent);
    boolean getLoadingFinished();
    void hookInstrumentation();
    void resetStartMainActivityFlag();
}
