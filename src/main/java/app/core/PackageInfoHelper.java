/*
 * Looks up package info for com.android.vending through the Helios hook rather than calling
 * PackageManager directly. When preInvoke intercepts, the hook's returnValue is returned and the
 * package manager is not queried. Otherwise the real getPackageInfo result is returned and also
 * passed to postInvoke. The last argument of postInvoke records whether the real call ran.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;
import com.ss.android.ugc.aweme.minilite.mini_aab_core.util.AppVersionInfo;

public final class PackageInfoHelper {

    public static AppVersionInfo appVersionInfo;

    public static PackageInfo getVendingPackageInfo(PackageManager pm, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        HeliosApiHook hook = new HeliosApiHook();
        ExtraInfo extra = new ExtraInfo(false,
                "(Ljava/lang/String;Landroid/content/pm/PackageManager$PackageInfoFlags;)Landroid/content/pm/PackageInfo;",
                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcp6p4pPmSPFvSZC65smp1VQ0lp95puyz0P+ZgEJJdRLB0dUv");
        Object[] args = new Object[]{"com.android.vending", flags};
        Result result = hook.preInvoke(10054,
                "android/content/pm/PackageManager", "getPackageInfo", pm, args,
                "android.content.pm.PackageInfo", extra);
        if (result.intercept) {
            hook.postInvoke(null, 10054, "android/content/pm/PackageManager", "getPackageInfo", pm, args, extra, false);
            return (PackageInfo) result.returnValue;
        }
        // NameNotFoundException from this call propagates to the caller before postInvoke runs.
        PackageInfo info = pm.getPackageInfo("com.android.vending", flags);
        hook.postInvoke(info, 10054, "android/content/pm/PackageManager", "getPackageInfo", pm, args, extra, true);
        return info;
    }

}
