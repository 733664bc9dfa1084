/*
 * Gives static access to a device-register implementation that can be swapped out. Callers read
 * the app id, the device id and request parameters through it. DeviceRegisterInitializer fills in
 * appContext, instance and impl's settings, then sets AppLogState.ready. Until that flag is set,
 * device id lookups fall back to values saved in shared preferences; once it is set, they go to
 * impl.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

public final class AppLogHelper {
    public static Context appContext = null;
    /**
     * Stays -1 until assigned. In isSwitchToBdtracker any negative value is treated as unset and
     * logs a warning, zero means off, and a positive value means on.
     */
    public static volatile int bdtrackerSwitch = -1;
    public static volatile AppLogHelper instance = null;
    public static volatile boolean initialized = false;
    public static final NoopDeviceRegisterImpl emptyImpl = new NoopDeviceRegisterImpl();
    /**
     * Starts as the shared emptyImpl and, being a non-final static, can be replaced. Every static
     * method here delegates to whatever it holds at the time of the call.
     */
    public static DeviceRegisterImpl impl = emptyImpl;
    public static volatile DeviceListener environmentProvider = null;

    /**
     * Reads the static appContext, so that field must be set before construction, as
     * DeviceRegisterInitializer does. Any failure thrown by initAppLog is swallowed.
     */
    public AppLogHelper(boolean z, boolean z2) {
        try {
            impl.initAppLog(appContext, z);
        } catch (Throwable unused) {
        }
    }

    public static void addListener(DeviceRegisterListener deviceRegisterListener) {
        impl.addStateListener(deviceRegisterListener);
    }

    public static int getAppId() {
        return impl.getAppId();
    }

    public static String getDeviceId() {
        // Before ready, the id comes from AppLogPrefs; after ready, it comes from impl. When
        // nothing is stored, both branches end with an empty string.
        if (!AppLogState.ready) {
            String string = AppLogPrefs.getInstance().getString("device_id", "");
            if (!string.equals("")) {
                return string;
            }
        } else {
            String deviceId = impl.getDeviceId();
            if (!deviceId.equals("")) {
                return deviceId;
            }
        }
        return "";
    }

    public static void fillIds(Map map) {
        Application application;
        // Before ready, and only once AppContextHolder.application is set, copies the saved ids
        // into map. device_id and install_id come from applog_stats, and openudid comes from the
        // preferences file named by PrefsNameProvider. Empty or missing values are skipped, so map
        // keeps any earlier entries under those keys.
        if (!AppLogState.ready && (application = AppContextHolder.application) != null) {
            SharedPreferences sharedPreferences = SharedPrefsProvider.getSharedPreferences(application, 0, "applog_stats");
            String string = sharedPreferences.getString("device_id", "");
            if (!TextUtils.isEmpty(string)) {
                map.put("device_id", string);
            }
            String string2 = sharedPreferences.getString("install_id", "");
            if (!TextUtils.isEmpty(string2)) {
                map.put("install_id", string2);
            }
            String string3 = SharedPrefsProvider.getSharedPreferences(application, 0, PrefsNameProvider.loadCachedValue()).getString("openudid", null);
            if (!TextUtils.isEmpty(string3)) {
                map.put("openudid", string3);
            }
        }
        // Runs whether or not ready. When the fallback ran, impl receives the map with those saved
        // ids already in it.
        impl.fillParams(appContext, map);
    }

    public static boolean isSwitchToBdtracker() {
        if (bdtrackerSwitch < 0) {
            DeviceRegisterLog.warn("DeviceRegisterManager SwitchToBdtracker has not been set!", null);
        }
        // Example: -1 warns and returns false, 0 returns false, and 1 returns true.
        if (bdtrackerSwitch > 0) {
            return true;
        }
        return false;
    }
}
