/*
 * Static hardware-decode state: a cached support flag that starts null, a device list, and a check
 * for debug builds.
 */
package app.core;

import android.text.TextUtils;

import com.talnenia.musically.go.player.BothHWDecDeviceList;

/**
 * 解码设备状态
 */
public final class DecodeDeviceState {
    public static Boolean cachedSupport = null;
    public static BothHWDecDeviceList deviceList;

    /**
     * True for debuggable builds or for the "local_test" channel.
     */
    public static boolean isDebugOrLocalTest() {
        return AppContextManager.debuggable || TextUtils.equals(AppContextManager.channel, "local_test");
    }
}
