/*
 * Tells whether the device has a usable active network by reading
 * ConnectivityManager.getActiveNetworkInfo through a HeliosApiHook guard, which may substitute its
 * own result.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.HashMap;
import java.util.Map;

public final class NetworkAvailability {
    public static final Map<String, Map<String, Integer>> hostStatusCache = new HashMap<>();

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            HeliosApiHook hook = new HeliosApiHook();
            String clazz = "android/net/ConnectivityManager";
            String method = "getActiveNetworkInfo";
            Object[] noArgs = new Object[0];
            String retType = "android.net.NetworkInfo";
            String descriptor = "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcp2l+I3WW/sjf56l+ILJ2JjrJU7V5w==";
            ExtraInfo extra = new ExtraInfo(false, "()Landroid/net/NetworkInfo;", descriptor);
            // If the hook intercepts, the real call is skipped and the hook's returnValue is used
            // instead, so the answer may not come from the system at all.
            Result preResult = hook.preInvoke(183, clazz, method, cm, noArgs, retType, extra);
            NetworkInfo networkInfo;
            if (preResult.intercept) {
                hook.postInvoke(null, 183, clazz, method, cm, noArgs, extra, false);
                networkInfo = (NetworkInfo) preResult.returnValue;
            } else {
                networkInfo = cm.getActiveNetworkInfo();
                hook.postInvoke(networkInfo, 183, clazz, method, cm, noArgs, extra, true);
            }
            // True only for a non-null, available NetworkInfo; a null result from either path
            // means no network.
            return networkInfo != null && networkInfo.isAvailable();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a null context or a missing service, reads as no network.
            return false;
        }
    }
}
