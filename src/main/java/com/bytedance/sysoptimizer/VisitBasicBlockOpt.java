/*
 * Runs a native optimization at most once, and only on API levels 24 and 25: it loads the
 * optimizer library through SysOptimizer, initializes ShadowHook in shared mode, calls the native
 * optimize method, then records success in a static flag.
 */
package com.bytedance.sysoptimizer;

import X.HookInitConfig;
import X.HookMode;

import android.content.Context;
import android.os.Build;

import com.bytedance.shadowhook.ShadowHook;

public class VisitBasicBlockOpt {

    public static boolean sOpt;

    public static synchronized void fix(Context context) {
        if (sOpt) {
            return;
        }

        if (!isTargetOSVersion()) {
            return;
        }
        if (SysOptimizer.loadOptimizerLibrary(context)) {
            HookMode shadowHook = HookMode.SHARED;
            int shadowHookMode = shadowHook.value;
            HookInitConfig initOption = new HookInitConfig();
            initOption.mode = shadowHookMode;
            initOption.debuggable = true;
            initOption.recordable = false;
            ShadowHook.init(initOption);
            // Only a normal return from optimize sets sOpt; either caught error leaves it false,
            // so the next call repeats the ShadowHook setup and the native call.
            try {
                optimize();
                sOpt = true;
            } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            } catch (NoSuchMethodError noSuchMethodError) {
            }
        }
    }

    public static boolean isTargetOSVersion() {
        return Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT <= 25;
    }

    public static native boolean optimize();
}
