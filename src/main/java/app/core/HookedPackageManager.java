/*
 * Wraps a Context to answer package queries. isInstantAppCaller checks whether the current binder
 * caller is an instant app, using InstantAppChecker for its own process and the PackageManager
 * otherwise. getPackageInfo and getApplicationInfo pass each PackageManager call through a
 * HeliosApiHook: preInvoke runs first and may intercept and supply the result; otherwise the real
 * call runs and postInvoke sees its result. Both methods take flags before packageName, the
 * reverse of PackageManager's order.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

public final class HookedPackageManager {
    public final Context context;

    public HookedPackageManager(Context context) {
        this.context = context;
    }

    public final boolean isInstantAppCaller() {
        // Binder.getCallingUid also returns this process's uid outside an IPC call, so local calls
        // take the cached self check.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppChecker.isInstantApp2(context);
        } else if (VersionUtils.supportsInstantApps()) {
            String packageName = this.context.getPackageManager().getNameForUid(android.os.Binder.getCallingUid());
            // getNameForUid returns null for an unknown uid, which ends in false.
            if (packageName != null) {
                return this.context.getPackageManager().isInstantApp(packageName);
            }
        }
        return false;
    }

    public final PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        HeliosApiHook heliosApiHook = new HeliosApiHook();
        // The arguments are stored in PackageManager's order, packageName then flags, for the hook
        // to inspect.
        Object[] args = new Object[]{packageName, flags};
        ExtraInfo extraInfo = new ExtraInfo(false, "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;","dzBzEgU1UM3QUBkgSxaWaaw9Bz14/yz/cVtGgVoCJq1ZATkudRvme1dyt4kOdLKGWc6/khkzXdl+s7Cy");
        Result preInvokeResult = heliosApiHook.preInvoke(10054, "android/content/pm/PackageManager", "getPackageInfo", pm, args, "android.content.pm.PackageInfo", extraInfo);
        // When the call is intercepted, the real call is skipped and postInvoke gets null and
        // false; the hook's returnValue is cast, so it must be a PackageInfo or null.
        if (preInvokeResult.intercept) {
            heliosApiHook.postInvoke((Object) null, 10054, "android/content/pm/PackageManager", "getPackageInfo", pm, args, extraInfo, false);
            return (PackageInfo) preInvokeResult.returnValue;
        }
        // If this throws NameNotFoundException, postInvoke is not called.
        PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);
        heliosApiHook.postInvoke(packageInfo, 10054, "android/content/pm/PackageManager", "getPackageInfo", pm, args, extraInfo, true);
        return packageInfo;
    }

    public final ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm = this.context.getPackageManager();
        return hookedGetApplicationInfo(pm, packageName, flags);
    }

    /**
     * Static so it works on any PackageManager; the intercept flow matches getPackageInfo.
     */
    public static ApplicationInfo hookedGetApplicationInfo(PackageManager pm, String packageName, int flags) throws PackageManager.NameNotFoundException {
        ExtraInfo extraInfo = new ExtraInfo(false, "(Ljava/lang/String;I)Landroid/content/pm/ApplicationInfo;","dzBzEgU1UM3QUBkgSxaWaaw9Bz14/yz/cVtGgVoCJq1ZATkudRvme1dyt4kOdLKGWc6/khkzXdl+s7Cy");
        Object[] args = new Object[]{packageName, flags};
        HeliosApiHook heliosApiHook = new HeliosApiHook();
        Result preInvokeResult = heliosApiHook.preInvoke(4166, "android/content/pm/PackageManager", "getApplicationInfo", pm, args, "android.content.pm.ApplicationInfo", extraInfo);
        if (preInvokeResult.intercept) {
            heliosApiHook.postInvoke((Object) null, 4166, "android/content/pm/PackageManager", "getApplicationInfo", pm, args, extraInfo, false);
            return (ApplicationInfo) preInvokeResult.returnValue;
        }
        ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, flags);
        heliosApiHook.postInvoke(applicationInfo, 4166, "android/content/pm/PackageManager", "getApplicationInfo", pm, args, extraInfo, true);
        return applicationInfo;
    }
}
