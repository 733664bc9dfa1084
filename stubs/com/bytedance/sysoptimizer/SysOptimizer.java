// Stand-in for the sysoptimizer SDK's library loader: loads "sysoptimizer" like the first commit's SysOptimizerEarly loads "sysoptimizer_early".
package com.bytedance.sysoptimizer;

import app.core.NativeLibraryManager;

import android.content.Context;

/**
 * Loads the "sysoptimizer" native library that VisitBasicBlockOpt's optimize() lives in, the same
 * way SysOptimizerEarly loads "sysoptimizer_early": once, and retried after a failure.
 */
public class SysOptimizer {
    public static volatile boolean mOptimizerLibLoaded;

    public static boolean loadOptimizerLibrary(Context context) {
        if (mOptimizerLibLoaded) {
            return true;
        }
        synchronized (SysOptimizer.class) {
            if (mOptimizerLibLoaded) {
                return true;
            }
            try {
                if (context == null) {
                    NativeLibraryManager.loadLibrary("sysoptimizer");
                } else {
                    NativeLibraryManager.loadLibraryWithContext(context, "sysoptimizer");
                }
                mOptimizerLibLoaded = true;
                return true;
            } catch (Throwable e) {
                return false;
            }
        }
    }
}
