/*
 * Reports the device's active network and its type, and turns a Network into a numeric id.
 * getNetType calls getNetworkInfo, which gets the ConnectivityManager from the context and reads
 * the active network through the wrapped getActiveNetworkInfo; the type is then read through the
 * wrapped getType. Each wrapper calls the hook's preInvoke first; if the hook intercepts, its
 * return value replaces the platform call, otherwise the real call runs and its result goes to
 * postInvoke. getNetType returns -1 and getNetworkInfo returns null if anything throws.
 */
package com.ss.mediakit.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

public class NetUtils {
    // Wraps ConnectivityManager.getActiveNetworkInfo() so the Helios hook can observe or intercept it.
    public static NetworkInfo com_ss_mediakit_net_NetUtils_android_net_ConnectivityManager_getActiveNetworkInfo(ConnectivityManager manager,
            String token) {
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = new Object[0];
        // The ExtraInfo holds the JVM descriptor of the wrapped method plus the caller's token,
        // and the same instance goes to both preInvoke and postInvoke.
        ExtraInfo extraInfo = new ExtraInfo(false, "()Landroid/net/NetworkInfo;", token);
        Result result = hook.preInvoke(183, "android/net/ConnectivityManager", "getActiveNetworkInfo", manager, args,
                "android.net.NetworkInfo", extraInfo);
        // When intercepted, the manager is never queried, and postInvoke gets a null result with
        // false to record that the real call was skipped.
        if (result.intercept) {
            hook.postInvoke(null, 183, "android/net/ConnectivityManager", "getActiveNetworkInfo", manager, args,
                    extraInfo, false);
            return (NetworkInfo) result.returnValue;
        }
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        hook.postInvoke(activeNetworkInfo, 183, "android/net/ConnectivityManager", "getActiveNetworkInfo", manager, args,
                extraInfo, true);
        return activeNetworkInfo;
    }

    // Wraps NetworkInfo.getType() so the Helios hook can observe or intercept it.
    public static int com_ss_mediakit_net_NetUtils_android_net_NetworkInfo_getType(NetworkInfo networkInfo, String token) {
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = new Object[0];
        ExtraInfo extraInfo = new ExtraInfo(false, "()I", token);
        Result result = hook.preInvoke(10216, "android/net/NetworkInfo", "getType", networkInfo, args, "int", extraInfo);
        if (result.intercept) {
            hook.postInvoke(null, 10216, "android/net/NetworkInfo", "getType", networkInfo, args, extraInfo, false);
            // Unboxing a null returnValue throws a NullPointerException here, which getNetType
            // catches and turns into -1.
            return (Integer) result.returnValue;
        }
        int type = networkInfo.getType();
        hook.postInvoke(type, 10216, "android/net/NetworkInfo", "getType", networkInfo, args, extraInfo, true);
        return type;
    }

    /**
     * For example, with no active network getNetworkInfo returns null, so this returns -1.
     */
    public static int getNetType(Context context) {
        try {
            NetworkInfo networkInfo = getNetworkInfo(context);

            // A network that is present but not available also gives -1.
            if (networkInfo != null && networkInfo.isAvailable()) {
                return com_ss_mediakit_net_NetUtils_android_net_NetworkInfo_getType(networkInfo,
                        "dzBzEhEpEcfZUV4gThuQKJLVr0WFc5R1OUUW5Q==");
            }
        } catch (Throwable e) {
        }
        return -1;
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        try {
            // A null context or a failed lookup throws, and the catch below turns that into null.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = com_ss_mediakit_net_NetUtils_android_net_ConnectivityManager_getActiveNetworkInfo(connectivityManager,
                    "dzBzEhEpEcfZUV4gThuQKJLVr0WFc5R1OUUW5Q==");
            return netInfo;
        } catch (Throwable e) {
        }
        return null;
    }

    public static long getNetId(Network network) {
        // A null network maps to id 0.
        if (network == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return network.getNetworkHandle();
        } else {
            // Below API 23 the id is parsed from the network's string form, and a non-numeric
            // string throws NumberFormatException out of this method.
            return Integer.parseInt(network.toString());
        }
    }
}
