/*
 * Reads the advertising id info for the captured Context inside a HeliosApiHook
 * preInvoke/postInvoke pair, so the hook sees the call before and after it runs and may replace
 * its result. The argument to invoke is ignored, and the Context comes from the constructor.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import android.content.Context;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import kotlin.jvm.functions.Function1;

import ads.AdvertisingIdHelper;

public final class AdvertisingIdHook extends Lambda implements Function1 {
    public final Context context;

    public AdvertisingIdHook(Context context) {
        super(1);
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        final Context context = this.context;
        com.bytedance.helios.statichook.api.HeliosApiHook heliosApiHook = new com.bytedance.helios.statichook.api.HeliosApiHook();
        // The same params array and ExtraInfo go to preInvoke and to postInvoke on both paths, so
        // the hook sees one consistent call record.
        Object[] params = new Object[]{context};
        com.bytedance.helios.statichook.api.ExtraInfo extraInfo = new com.bytedance.helios.statichook.api.ExtraInfo(false, "(Landroid/content/Context;)Lcom/google/android/gms/ads/identifier/AdvertisingIdClient$Info;", "dzBzEgAjS8/YVFkiQFyGdpIIcJC+acxyxgQIiI13W/etPbXL+YCAu/R1zM0JZacYd8ry/2NE2iv2R5ivhg3sJ5UVhds=");
        // The hook may intercept the call and supply its own return value.
        com.bytedance.helios.statichook.api.Result preResult = heliosApiHook.preInvoke(103000, "com/google/android/gms/ads/identifier/AdvertisingIdClient", "getAdvertisingIdInfo", AdvertisingIdHelper.class, params, "com.google.android.gms.ads.identifier.AdvertisingIdClient$Info", extraInfo);
        // When the call is intercepted, the real lookup never runs: postInvoke gets null and
        // false, and the hook's own value is returned.
        if (preResult.intercept) {
            heliosApiHook.postInvoke(null, 103000, "com/google/android/gms/ads/identifier/AdvertisingIdClient", "getAdvertisingIdInfo", AdvertisingIdHelper.class, params, extraInfo, false);
            return preResult.returnValue;
        }
        // On the normal path, postInvoke runs only after the real lookup returns, and it gets the
        // real result with true.
        AdvertisingIdInfo result = AdvertisingIdHelper.getAdvertisingIdInfo(context);
        heliosApiHook.postInvoke(result, 103000, "com/google/android/gms/ads/identifier/AdvertisingIdClient", "getAdvertisingIdInfo", AdvertisingIdHelper.class, params, extraInfo, true);
        return result;
    }
}
