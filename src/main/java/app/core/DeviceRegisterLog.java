/*
 * Thin static wrappers over android.util.Log: info writes at INFO priority and log at DEBUG under
 * the same tag, and a null throwable logs no stack trace.
 */
package app.core;

import android.util.Log;

/**
 * The AppLog/device-register SDK's logger (NetworkStatusMonitor, DeviceRegister): each message goes
 * to logcat under the tag "AppLog", with the throwable when one is given.
 */
public final class DeviceRegisterLog {
    public static void info(String msg, Throwable t) {
        Log.i("AppLog", msg, t);
    }

    public static void log(String msg, Throwable t) {
        Log.d("AppLog", msg, t);
    }
}
