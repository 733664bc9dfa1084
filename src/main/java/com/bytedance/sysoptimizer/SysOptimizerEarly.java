/*
 * Loads the sysoptimizer_early native library at most once, using double-checked locking on a
 * volatile flag so later callers return without taking the class lock.
 */
package com.bytedance.sysoptimizer;

import app.core.NativeLibraryManager;

import android.content.Context;

public class SysOptimizerEarly {
    public static volatile boolean mOptimizerEarlyLibLoaded;

    public static boolean loadOptimizerLibrary(Context context) {
        if (mOptimizerEarlyLibLoaded) {
            return true;
        }
        synchronized (SysOptimizerEarly.class) {
            if (mOptimizerEarlyLibLoaded) {
                return true;
            }
            // Any Throwable from loading returns false and leaves the flag false, so a later call
            // retries; a null context uses the loader that takes no context.
            try {
                if (context == null) {
                    NativeLibraryManager.loadLibrary("sysoptimizer_early");
                } else {
                    NativeLibraryManager.loadLibraryWithContext(context, "sysoptimizer_early");
                }
                mOptimizerEarlyLibLoaded = true;
                return true;
            } catch (Throwable e) {
                return false;
            }
        }
    }
}
