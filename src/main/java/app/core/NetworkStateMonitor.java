/*
 * Captures the device's active network on construction, classifies it as none, Wi-Fi, 3G, 4G or
 * generic mobile, registers itself as the shared monitor in NetworkStateUtils and posts an initial
 * availability event. Each platform query follows the same hook protocol: preInvoke may intercept
 * and supply a return value; otherwise the real method runs. postInvoke is then called with the
 * result and a flag saying whether the real call ran. isNetworkAvailable later reports on the info
 * captured at construction.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.ArrayList;

public final class NetworkStateMonitor implements NetworkCallback {
    /**
     * Set once in the constructor; null when no network was active or the query failed.
     */
    public NetworkInfo activeNetworkInfo;
    public final ArrayList<NetworkChangeListener> listeners = new ArrayList<>();
    public AvailabilityState availability = AvailabilityState.UNKNOWN;
    /**
     * Written only by updateNetworkType; stays NONE if construction failed before classification.
     */
    public DetailedNetworkType networkType = DetailedNetworkType.NONE;

    public boolean isNetworkAvailable() {
        // Reads under the class lock; true only when an info object was captured and it reports
        // itself available.
        synchronized (NetworkStateMonitor.class) {
            NetworkInfo networkInfo = this.activeNetworkInfo;
            return networkInfo != null && networkInfo.isAvailable();
        }
    }

    public NetworkStateMonitor() {
        // Any exception is swallowed; if it happens before registration, NetworkStateUtils.monitor
        // is not set and no event is posted, and the fields keep their defaults.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppContextManager.application.getSystemService("connectivity");
            // The Helios hook may intercept the call and supply the result itself.
            HeliosApiHook hook = new HeliosApiHook();
            Object[] args = new Object[0];
            ExtraInfo extraInfo = new ExtraInfo(false, "()Landroid/net/NetworkInfo;", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOipcJqAySbspStFVr3I2KuwEau+dnqVaHs0PDFS1g==");
            // The numeric id, owner, method name, descriptor and extra info are passed identically
            // to preInvoke and the matching postInvoke.
            Result result = hook.preInvoke(183, "android/net/ConnectivityManager", "getActiveNetworkInfo", connectivityManager, args, "android.net.NetworkInfo", extraInfo);
            NetworkInfo networkInfo;
            // On interception the real getActiveNetworkInfo is skipped, and postInvoke receives
            // null with the flag false.
            if (result.intercept) {
                hook.postInvoke((Object)null, 183, "android/net/ConnectivityManager", "getActiveNetworkInfo", connectivityManager, args, extraInfo, false);
                networkInfo = (NetworkInfo)result.returnValue;
            } else {
                networkInfo = connectivityManager.getActiveNetworkInfo();
                hook.postInvoke(networkInfo, 183, "android/net/ConnectivityManager", "getActiveNetworkInfo", connectivityManager, args, extraInfo, true);
            }

            this.activeNetworkInfo = networkInfo;
            updateNetworkType(this.activeNetworkInfo);
            // The monitor is published before the initial availability event is posted. That event
            // follows NetworkStateUtils.isConnected, not the stored info.
            NetworkStateUtils.monitor = this;
            if (NetworkStateUtils.isConnected(AppContextManager.application)) {
                AvailabilityState state = AvailabilityState.AVAILABLE;
                EventBus.postEvent(new NetworkStateEvent(this, state));
            } else {
                AvailabilityState state = AvailabilityState.NOT_AVAILABLE;
                EventBus.postEvent(new NetworkStateEvent(this, state));
            }
        } catch (Exception e) {
        }

    }

    /**
     * Null or unavailable info yields NONE; type 1 yields WIFI; type 0 is refined through the
     * telephony network type; any other type yields MOBILE.
     */
    public void updateNetworkType(NetworkInfo networkInfo) {
        if (networkInfo != null && networkInfo.isAvailable()) {
            HeliosApiHook hook = new HeliosApiHook();
            Object[] args = new Object[0];
            ExtraInfo extraInfo = new ExtraInfo(false, "()I", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOipcJqAySbspStFVr3I2KuwEau+dnqVaHs0PDFS1g==");
            Result result = hook.preInvoke(10216, "android/net/NetworkInfo", "getType", networkInfo, args, "int", extraInfo);
            int type;
            if (result.intercept) {
                hook.postInvoke((Object)null, 10216, "android/net/NetworkInfo", "getType", networkInfo, args, extraInfo, false);
                // The intercepted value is unboxed from Integer, so the hook must supply an
                // integer here.
                type = (Integer)result.returnValue;
            } else {
                type = networkInfo.getType();
                hook.postInvoke(type, 10216, "android/net/NetworkInfo", "getType", networkInfo, args, extraInfo, true);
            }

            if (1 == type) {
                this.networkType = DetailedNetworkType.WIFI;
            } else if (type == 0) {
                TelephonyManager telephonyManager = (TelephonyManager)AppContextManager.application.getSystemService("phone");
                try {
                    HeliosApiHook telephonyHook = new HeliosApiHook();
                    Object[] telephonyArgs = new Object[0];
                    ExtraInfo telephonyExtraInfo = new ExtraInfo(false, "()I", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOipcJqAySbspStFVr3I2KuwEau+dnqVaHs0PDFS1g==");
                    Result telephonyResult = telephonyHook.preInvoke(102013, "android/telephony/TelephonyManager", "getNetworkType", telephonyManager, telephonyArgs, "int", telephonyExtraInfo);
                    int mobileType;
                    if (telephonyResult.intercept) {
                        telephonyHook.postInvoke((Object)null, 102013, "android/telephony/TelephonyManager", "getNetworkType", telephonyManager, telephonyArgs, telephonyExtraInfo, false);
                        mobileType = (Integer)telephonyResult.returnValue;
                    } else {
                        mobileType = telephonyManager.getNetworkType();
                        telephonyHook.postInvoke(mobileType, 102013, "android/telephony/TelephonyManager", "getNetworkType", telephonyManager, telephonyArgs, telephonyExtraInfo, true);
                    }

                    // Codes 3, 5, 6, 8, 9, 10, 12, 14 and 15 map to MOBILE_3G, 13 maps to
                    // MOBILE_4G and any other code to MOBILE; for example, a reported 13 sets
                    // MOBILE_4G.
                    switch(mobileType) {
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            this.networkType = DetailedNetworkType.MOBILE_3G;
                            break;
                        case 13:
                            this.networkType = DetailedNetworkType.MOBILE_4G;
                            break;
                        default:
                            this.networkType = DetailedNetworkType.MOBILE;
                            break;
                    }
                } catch (Exception e) {
                    this.networkType = DetailedNetworkType.MOBILE;
                }
            } else {
                this.networkType = DetailedNetworkType.MOBILE;
            }
        } else {
            this.networkType = DetailedNetworkType.NONE;
        }

    }
}
