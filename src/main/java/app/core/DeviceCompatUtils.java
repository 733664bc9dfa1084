/*
 * Static device and process checks: a startup flag, a manufacturer match and a reflective notch
 * query.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import com.ss.android.ugc.aweme.minilite.dex2oat.StartupProxyMarker;

public final class DeviceCompatUtils {
    /**
     * Whether this process runs as the mini lite app (started by the mini application proxy, not the full lite one).
     */
    public static boolean isLiteEnabled(Context context) {
        // Returns the opposite of StartupProxyMarker.isLite, whatever context is passed.
        return !StartupProxyMarker.isLite;
    }

    /**
     * Whether the device has Xiaomi's full-screen gesture navigation switch ("force_fsg_nav_bar").
     */
    public static boolean isFsgNavBarSupported() {
        // Compares Build.MANUFACTURER alone, ignoring case; no system setting is read.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Whether the screen has a notch, as Huawei's notch utility reports it; false on devices without
     * it.
     */
    public static boolean hasNotch() {
        try {
            Class<?> utilClass = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
            // The method is static, so the receiver is ignored; a missing class or method, or a
            // null result that fails to unbox, ends up in the catch and gives false.
            return (Boolean) utilClass.getMethod("hasNotchInScreen").invoke(utilClass);
        } catch (Throwable e) {
            return false;
        }
    }
}
