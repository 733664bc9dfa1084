/*
 * Passes screen-time service calls to the SDK and manager kept in ScreenTimeHolder's static
 * fields, and each call does nothing when its object is null.
 */
package com.ss.android.ugc.tiktok.pns.services;

import X.ScreenTimeManager;
import X.ScreenTimeSdk;
import X.ScreenRemoveReason;
import X.ScreenTimeHolder;

import com.ss.android.ugc.tiktok.pns.IScreenTimeService;
import com.ss.android.ugc.tiktok.pns.InitScreenTimeSDKTask;

public final class ScreenServiceImpl implements IScreenTimeService {
    @Override
    public final InitScreenTimeSDKTask createInitTask() {
        return new InitScreenTimeSDKTask();
    }

    @Override
    public final void clearData() {
        // Removes the manager's data with the business-removal reason and then drops its session.
        ScreenTimeManager manager = ScreenTimeHolder.manager;
        if (manager != null) {
            manager.remove(ScreenRemoveReason.REMOVE_BY_BIZ);
            manager.session = null;
        }
    }

    @Override
    public final void stopAll() {
        // Stops and releases the SDK before the manager is stopped; stop below halts only the
        // manager.
        ScreenTimeSdk sdk = ScreenTimeHolder.sdk;
        if (sdk != null) {
            sdk.stop();
            sdk.release();
        }
        ScreenTimeManager manager = ScreenTimeHolder.manager;
        if (manager != null) {
            manager.stop();
        }
    }

    @Override
    public final void stop() {
        ScreenTimeManager manager = ScreenTimeHolder.manager;
        if (manager != null) {
            manager.stop();
        }
    }
}
