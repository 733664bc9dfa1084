// Stand-in for ByteDance's device-register SDK: the device id the registration server gave ("" until then; no server here).
package app.core;

import com.ss.android.common.applog.AppLog;

public final class DeviceRegister {
    public static String getDeviceId() {
        String id = AppLog.getServerDeviceId();
        return id != null ? id : "";
    }
}
