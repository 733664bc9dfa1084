// Stand-in for ByteDance's sysoptimizer EnterTransitionCrashOptimizer: the optimizer is never installed
// here, so it holds no context and activities skip the pre-draw pass it asks for.
package com.bytedance.sysoptimizer;

import android.content.Context;

public final class EnterTransitionCrashOptimizer {
    public static Context sContext;

    public static Context getContext() {
        return sContext;
    }
}
