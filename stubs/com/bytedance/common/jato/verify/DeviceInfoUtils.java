// Stand-in for the device checks of ByteDance's Jato optimizer: the device's SDK level, system
// properties through android.os.SystemProperties, and no device on the Jato deny lists.
package com.bytedance.common.jato.verify;

import android.os.Build;

public final class DeviceInfoUtils {
    /** The SDK level the device reports. */
    public static int L() {
        return Build.VERSION.SDK_INT;
    }

    /** A system property, or "" when it can't be read. */
    public static String LB(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value != null ? (String) value : "";
        } catch (Throwable t) {
            return "";
        }
    }

    /** Whether the device is on the list where class verification must stay on. */
    public static boolean LBL() {
        return false;
    }

    /** Whether the ROM is one where class verification must stay on. */
    public static boolean LC() {
        return false;
    }
}
