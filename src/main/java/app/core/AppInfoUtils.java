/*
 * Reads basic app identity: the SDK level as text, the package name, and versionName from the
 * package manager, each falling back to "unknown" rather than throwing. getVersionName picks the
 * getPackageInfo overload by API level. It routes the call through an API hook that sees it before
 * and after, and that may also supply the result. A thrown error is wrapped as a Kotlin Result
 * failure and turned into the fallback.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

public final class AppInfoUtils {
    public static String libraryVersion = "1.0.2";

    /**
     * The SDK level as decimal text, e.g. "34".
     */
    public static final String getSdkVersion() {
        // Read from Build.VERSION.SDK_INT on each call, so it reports the device's API level.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Returns "unknown" when the package manager, package info or versionName is missing, or when
     * any call throws.
     */
    public static final String getVersionName(Context context) {
        // The value returned when any step below throws.
        Object fallback = "unknown";
        Object versionName;
        try {
            // Stays null if no PackageInfo is found, which leads to "unknown" below.
            versionName = null;
            PackageInfo packageInfo;
            // API 33 added the PackageInfoFlags overload; older releases only have the one taking
            // int flags.
            if (Build.VERSION.SDK_INT >= 33) {
                PackageManager manager = context.getPackageManager();
                if (manager != null) {
                    String packageName = context.getPackageName();
                    // Flags 0 ask for no extra package data; versionName is among the basic
                    // fields.
                    PackageManager.PackageInfoFlags flags = PackageManager.PackageInfoFlags.of(0L);
                    // Both hook calls below use this same hook with the same id, class and method
                    // names, receiver, args and info.
                    HeliosApiHook hook = new HeliosApiHook();
                    Object[] args = {packageName, flags};
                    ExtraInfo info = new ExtraInfo(false,
                            "(Ljava/lang/String;Landroid/content/pm/PackageManager$PackageInfoFlags;)Landroid/content/pm/PackageInfo;",
                            "YCtuUwA8StnfVEMkQVyDMg==");
                    // The hook may intercept: its returnValue then replaces the real lookup, and
                    // postInvoke gets null with false.
                    Result result = hook.preInvoke(10054, "android/content/pm/PackageManager", "getPackageInfo",
                            manager, args, "android.content.pm.PackageInfo", info);
                    // When the hook intercepts, the real getPackageInfo is never called.
                    if (result.intercept) {
                        hook.postInvoke(null, 10054, "android/content/pm/PackageManager", "getPackageInfo",
                                manager, args, info, false);
                        // If the hook supplies a value of another type, this cast throws and the
                        // outer catch turns it into the fallback.
                        packageInfo = (PackageInfo) result.returnValue;
                    } else {
                        // Real lookup; postInvoke then receives the result with true.
                        packageInfo = manager.getPackageInfo(packageName, flags);
                        hook.postInvoke(packageInfo, 10054, "android/content/pm/PackageManager", "getPackageInfo",
                                manager, args, info, true);
                    }
                } else {
                    // Without a package manager there is no lookup, and the null versionName gives
                    // "unknown".
                    packageInfo = null;
                }
            } else {
                PackageManager manager = context.getPackageManager();
                if (manager != null) {
                    String packageName = context.getPackageName();
                    HeliosApiHook hook = new HeliosApiHook();
                    // Same hook protocol as above, with the int-flags signature.
                    Object[] args = {packageName, 0};
                    ExtraInfo info = new ExtraInfo(false, "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;",
                            "YCtuUwA8StnfVEMkQVyDMg==");
                    Result result = hook.preInvoke(10054, "android/content/pm/PackageManager", "getPackageInfo",
                            manager, args, "android.content.pm.PackageInfo", info);
                    if (result.intercept) {
                        hook.postInvoke(null, 10054, "android/content/pm/PackageManager", "getPackageInfo",
                                manager, args, info, false);
                        packageInfo = (PackageInfo) result.returnValue;
                    } else {
                        packageInfo = manager.getPackageInfo(packageName, 0);
                        hook.postInvoke(packageInfo, 10054, "android/content/pm/PackageManager", "getPackageInfo",
                                manager, args, info, true);
                    }
                } else {
                    packageInfo = null;
                }
            }

            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }

            // A package whose manifest sets no versionName gives null here, mapped to "unknown".
            if (versionName == null) {
                versionName = "unknown";
            }
        } catch (Throwable e) {
            // The throwable is wrapped in a Result.Failure, so versionName no longer holds a
            // String and the return picks the fallback.
            versionName = kotlin.ResultKt.createFailure(e);
        }

        // A caught exception was stored as a FailureResult, and in that case the fallback is
        // returned.
        return (String) (!(versionName instanceof kotlin.Result.Failure) ? versionName : fallback);
    }

    /**
     * Any exception from getPackageName yields "unknown".
     */
    public static final String getPackageName(Context context) {
        try {
            return context.getPackageName();
        } catch (Throwable e) {
            // The created failure is discarded; only the fixed "unknown" string is returned.
            kotlin.ResultKt.createFailure(e);
            return "unknown";
        }
    }
}
