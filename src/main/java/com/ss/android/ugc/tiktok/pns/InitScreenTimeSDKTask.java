/*
 * Creates each ScreenTimeHolder field only while it is null, then starts the manager on every run.
 */
package com.ss.android.ugc.tiktok.pns;

import X.ScreenTimeHolder;
import X.ScreenTimeManager;
import X.ScreenTimeSdk;

/**
 * Creates the screen-time SDK and its manager and hands them to ScreenTimeHolder.
 */
public final class InitScreenTimeSDKTask implements Runnable {
    @Override
    public final void run() {
        if (ScreenTimeHolder.sdk == null) {
            ScreenTimeHolder.sdk = new ScreenTimeSdk();
        }
        if (ScreenTimeHolder.manager == null) {
            ScreenTimeHolder.manager = new ScreenTimeManager();
        }
        // Runs even when both objects already existed, so a second run calls start again on the
        // same manager.
        ScreenTimeHolder.manager.start();
    }
}
