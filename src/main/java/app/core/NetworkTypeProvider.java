/*
 * Reads the device's mobile network type through TelephonyManager.getNetworkType, with the call
 * routed through a Helios API hook. preInvoke runs first with the call id, class and method names,
 * receiver, arguments, return type and an ExtraInfo. If it reports interception, its supplied
 * value is returned and the real method is never called. Otherwise the real value is read and
 * passed to postInvoke before being returned.
 */
package app.core;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

/**
 * Provides the telephony network type, or 0 when the telephony service
 * is unavailable.
 */
public final class NetworkTypeProvider implements ContextValueProvider {

    @Override
    public int getValue(Context context) {
        // "phone" is the value of Context.TELEPHONY_SERVICE.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager != null) {
            // The call goes through the Helios hook, which may intercept it and supply the result.
            HeliosApiHook hook = new HeliosApiHook();
            Object[] args = new Object[0];
            ExtraInfo info = new ExtraInfo(false, "()I", "dzBzEgAjS8/YVFkiQFyFdhv++N2g8gatBjQpM1SbfOTiGxTm0N88");
            Result result = hook.preInvoke(102013, "android/telephony/TelephonyManager", "getNetworkType",
                    telephonyManager, args, "int", info);
            if (result.intercept) {
                // Even on the intercepted path postInvoke is called, with a null value and false
                // as its last argument, while the normal path passes the real value and true.
                hook.postInvoke(null, 102013, "android/telephony/TelephonyManager", "getNetworkType",
                        telephonyManager, args, info, false);
                return (Integer) result.returnValue;
            }
            int networkType = telephonyManager.getNetworkType();
            hook.postInvoke(networkType, 102013, "android/telephony/TelephonyManager", "getNetworkType",
                    telephonyManager, args, info, true);
            return networkType;
        }
        return 0;
    }
}
