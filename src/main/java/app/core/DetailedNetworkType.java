/*
 * Network kinds ordered so each code is its ordinal minus one; WIFI, for example, is the tenth
 * constant and has code 8.
 */
package app.core;

/**
 * The kind of network the device is on, as NetworkStateUtils detects it. code is the number callers
 * compare (NetworkMonitor); UNKNOWN means not detected yet, NONE no network.
 */
public enum DetailedNetworkType {
    UNKNOWN(-1),
    NONE(0),
    MOBILE(1),
    MOBILE_2G(2),
    MOBILE_3G(3),
    MOBILE_3G_H(4),
    MOBILE_3G_HP(5),
    MOBILE_4G(6),
    MOBILE_5G(7),
    WIFI(8),
    WIFI_24GHZ(9),
    WIFI_5GHZ(10);

    /**
     * Cellular kinds use 1 to 7 and Wi-Fi kinds 8 to 10.
     */
    public final int code;

    DetailedNetworkType(int code) {
        this.code = code;
    }
}
