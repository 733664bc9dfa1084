/*
 * Holds a setting that is read lazily and a hook for preload failure; onPreloadFailed only writes
 * a warning under the tag SandboxPreload.
 */
package app.core;

import android.util.Log;

import com.bytedance.ies.abmock.SettingsManager;

/**
 * Whether the sandbox wrapper's native library is preloaded at start (launch setting
 * "control_sandbox_wrapper_pre_load_so" = 1), read once.
 */
public final class SandboxPreloadConfig {
    public static final LazyValue<Boolean> enabled = LazyFactory.lazy(() -> {
        Integer value = SettingsManager.getInstance().getValue("control_sandbox_wrapper_pre_load_so", Integer.class, 0);
        // A missing value, the default 0 or any value other than 1 gives false; only exactly 1
        // turns preloading on.
        return value != null && value == 1;
    });

    public static void onPreloadFailed() {
        Log.w("SandboxPreload", "sandbox library preload failed");
    }
}
