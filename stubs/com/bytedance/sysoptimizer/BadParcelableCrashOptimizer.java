// Stand-in for ByteDance's sysoptimizer BadParcelableCrashOptimizer: the optimizer is never installed
// here, so it holds no context and bundles keep the class loader they came with.
package com.bytedance.sysoptimizer;

import android.content.Context;

public final class BadParcelableCrashOptimizer {
    public static Context sContext;

    public static Context getContext() {
        return sContext;
    }
}
