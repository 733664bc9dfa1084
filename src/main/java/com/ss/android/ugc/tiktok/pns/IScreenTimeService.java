/*
 * Hands out InitScreenTimeSDKTask, a Runnable, and offers calls to stop or clear data.
 */
package com.ss.android.ugc.tiktok.pns;

public interface IScreenTimeService {
    InitScreenTimeSDKTask createInitTask();

    void clearData();

    void stopAll();

    void stop();
}
