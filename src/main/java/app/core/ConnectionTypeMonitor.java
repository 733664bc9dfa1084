/*
 * Detects the device's connection type once, through a process-wide instance created on first use,
 * and maps Android network type and subtype codes onto NetworkType values. The constructor gets
 * the ConnectivityManager from the context held by NetworkStackState.source and stores the
 * detected type in currentType. With no context, the manager stays null and detection always gives
 * CONNECTION_UNKNOWN.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConnectionTypeMonitor {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built monitor.
     */
    public static volatile ConnectionTypeMonitor instance;
    public final ConnectivityManager connectivityManager;
    public final AtomicInteger changeCount;
    /**
     * Volatile so that readers on any thread see the value assigned at construction.
     */
    public volatile NetworkType currentType;

    /**
     * Without a context there is no manager, so the type is always CONNECTION_UNKNOWN.
     */
    public ConnectionTypeMonitor() {
        this.currentType = NetworkType.CONNECTION_UNKNOWN;
        this.changeCount = new AtomicInteger(0);
        new CopyOnWriteArrayList<>();
        ConnectivityManager manager;
        // The cast assumes that source, when set, is an AppContextSource; any other type throws
        // ClassCastException here.
        AppContextSource source = (AppContextSource) NetworkStackState.source;
        Context context = source != null ? source.getContext() : null;
        if (context != null) {
            // "connectivity" is the name of the CONNECTIVITY_SERVICE system service.
            manager = (ConnectivityManager) context.getSystemService("connectivity");
        } else {
            manager = null;
        }

        this.connectivityManager = manager;
        // The type is detected once here. Nothing in this class refreshes it.
        this.currentType = this.detectNetworkType();
    }

    /**
     * Only the first caller that still finds instance null inside the lock constructs it; every
     * later call returns that same monitor.
     */
    public static ConnectionTypeMonitor getInstance() {
        if (instance == null) {
            synchronized (ConnectionTypeMonitor.class) {
                if (instance == null) {
                    instance = new ConnectionTypeMonitor();
                }
            }
        }

        return instance;
    }

    /**
     * Not connected or any exception gives CONNECTION_NONE. No manager gives CONNECTION_UNKNOWN.
     */
    public final NetworkType detectNetworkType() {
        if (connectivityManager == null) {
            return NetworkType.CONNECTION_UNKNOWN;
        } else {
            try {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // No active network info at all gives CONNECTION_NONE as well.
                if (info != null && info.isConnected()) {
                    int type = info.getType();
                    int subtype = info.getSubtype();
                    // These are the ConnectivityManager mobile types MOBILE, MOBILE_DUN and
                    // MOBILE_HIPRI. The subtypes are TelephonyManager network types.
                    if (type == 0 || type == 4 || type == 5) {
                        switch (subtype) {
                            // For example, subtype 1 is GPRS and 2 is EDGE, both counted as 2G.
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                                return NetworkType.CONNECTION_2G;
                            // For example, 3 is UMTS and 15 is HSPA+, both counted as 3G.
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                                return NetworkType.CONNECTION_3G;
                            // LTE.
                            case 13:
                                return NetworkType.CONNECTION_4G;
                            // NR.
                            case 20:
                                return NetworkType.CONNECTION_5G;
                            // Unlisted subtypes give CONNECTION_UNKNOWN.
                            default:
                                return NetworkType.CONNECTION_UNKNOWN;
                        }
                    } else if (type == 1) {
                        return NetworkType.CONNECTION_WIFI;
                    } else if (type == 9) {
                        return NetworkType.CONNECTION_ETHERNET;
                    } else if (type == 6) {
                        // Type 6 is WiMAX, which is reported as CONNECTION_4G.
                        return NetworkType.CONNECTION_4G;
                    } else {
                        // Type 7 is Bluetooth tethering; every other type gives
                        // CONNECTION_UNKNOWN.
                        return type == 7 ? NetworkType.CONNECTION_BLUETOOTH : NetworkType.CONNECTION_UNKNOWN;
                    }
                } else {
                    return NetworkType.CONNECTION_NONE;
                }
            } catch (Throwable throwable) {
                // Catching Throwable covers cases such as a SecurityException when the app lacks
                // the network-state permission.
                return NetworkType.CONNECTION_NONE;
            }
        }
    }
}
