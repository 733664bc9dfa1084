// Stand-in for ByteDance push SDK's device probe: the facts it picks push channels by (maker, Android
// level, whether Google Play services is installed for FCM).
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;

public final class DeviceFeatures {
    public final String manufacturer;
    public final int sdkInt;
    public final boolean hasPlayServices;

    private DeviceFeatures(String manufacturer, int sdkInt, boolean hasPlayServices) {
        this.manufacturer = manufacturer;
        this.sdkInt = sdkInt;
        this.hasPlayServices = hasPlayServices;
    }

    public static DeviceFeatures detect(Context context) {
        boolean playServices;
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            playServices = true;
        } catch (PackageManager.NameNotFoundException e) {
            playServices = false;
        }
        return new DeviceFeatures(Build.MANUFACTURER, Build.VERSION.SDK_INT, playServices);
    }

    /**
     * Whether this process sends the A/B common request after the first frame (FeedPlayerListener): the main
     * process only, the process FetchABTestCommonRequest (the same request as a start task) targets.
     */
    public static boolean shouldSync(Context context) {
        return ProcessUtils.isMainProcess(context);
    }
}
