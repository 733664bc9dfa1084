/*
 * init records the target SDK and skip flag once, unless either device check at its top is true,
 * which clears initialized; disableClassVerify returns at once until initialized, otherwise picks
 * a native call by SDK level and prints its result.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.bytedance.common.jato.verify.DeviceInfoUtils;
import com.bytedance.common.jato.verify.DexTricksNativeHolder;

// ---------------------------------------------------------------------------
//  Disables class verification through native hooks once init() has allowed it.
// ---------------------------------------------------------------------------

public final class ClassVerifyOptimizer {
    public static int targetSdk;
    public static volatile boolean initialized;
    public static boolean skipVerify;

    public static void disableClassVerify() {
        if (!initialized) {
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        int deviceSdk = DeviceInfoUtils.L();
        boolean isPreviewSdk = false;
        try {
            // A missing or non-numeric property throws inside parseInt and leaves isPreviewSdk
            // false.
            isPreviewSdk = Integer.parseInt(DeviceInfoUtils.LB("ro.build.version.preview_sdk")) != 0;
        } catch (Exception e) {
        }

        int result = 0;

        // Examples: SDK 35 or later, or SDK 34 with a nonzero preview_sdk, takes this branch; so
        // does skipVerify when deviceSdk is 35 or more and differs from sdkInt.
        if ((skipVerify && deviceSdk != sdkInt && deviceSdk >= 35) ||
                (sdkInt >= 35) ||
                (isPreviewSdk && sdkInt == 34)) {
            result = DexTricksNativeHolder.verifyNoneAbove15Native();
        } else if (sdkInt >= 21) {
            // SDK 21 to 34 outside preview passes targetSdk; below 21 no native call runs and 0 is
            // printed.
            result = DexTricksNativeHolder.verifyNoneNative(targetSdk);
        }
        System.out.println("jato none_class_verify disable result: " + result);
    }

    public static synchronized void init(ApplicationInfo info, boolean skip) {
        if (DeviceInfoUtils.LBL() || DeviceInfoUtils.LC()) {
            initialized = false;
            return;
        }
        if (initialized) {
            return;
        }

        skipVerify = skip;
        targetSdk = info.targetSdkVersion;
        // Set last: the volatile write publishes skipVerify and targetSdk to any thread that then
        // reads initialized as true.
        initialized = true;
    }
}
