/*
 * Picks one Hook by SDK level and runs it straight away.
 */
package app.core;

import android.os.Build;

import com.bytedance.mira.plugin.hook.flipped.compat.FlippedV2Impl;

public final class VersionCompat {
    public static void initForSdkVersion() {
        Hook hook;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30) {
            hook = new FlippedV2Impl();
        } else if (sdk == 29 && Build.VERSION.PREVIEW_SDK_INT > 0) {
            // a preview build of 29 already gets the newer implementation
            hook = new FlippedV2Impl();
        } else if (sdk < 28 && (sdk != 27 || Build.VERSION.PREVIEW_SDK_INT <= 0)) {
            // SDK 26 and below, and a non-preview 27, get the no-op hook.
            hook = new NoopHook();
        } else {
            // Remaining cases: SDK 28, a non-preview 29, and a 27 preview build.
            hook = new HiddenApiExemption();
        }
        hook.run();
    }
}
