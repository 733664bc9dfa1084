/*
 * Creates one instance lazily, with double-checked locking on a volatile field. The first caller's
 * context sets mContext; later callers' contexts are ignored.
 */
package com.sdk.bwdl.StateMachine;

import android.content.Context;

/** The process-wide manager of BWDL devices (one per application). */
public final class BWDLDeviceManager {
    private static volatile BWDLDeviceManager instance;

    public final Context mContext;

    private BWDLDeviceManager(Context context) {
        this.mContext = context;
    }

    public static BWDLDeviceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BWDLDeviceManager.class) {
                if (instance == null) {
                    // Uses the application context when one exists, falling back to the given
                    // context when getApplicationContext returns null.
                    instance = new BWDLDeviceManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }
}
