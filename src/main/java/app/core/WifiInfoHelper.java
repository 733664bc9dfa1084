/*
 * Static-only null guard around WifiManager.getConnectionInfo. With a manager present, its result
 * passes through unchanged.
 */
package app.core;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Reads the current Wi-Fi connection info; null when there is no Wi-Fi manager.
 */
public final class WifiInfoHelper {
    private WifiInfoHelper() {
    }

    public static WifiInfo getConnectionInfo(WifiManager wifiManager) {
        return wifiManager != null ? wifiManager.getConnectionInfo() : null;
    }
}
