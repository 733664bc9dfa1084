/*
 * Answers package questions about Google Play services and other apps, routing two PackageManager
 * lookups through a hook that may supply the result instead of the system. isPlayServicesVerified
 * fetches the services package's signatures, checks them with PackageVerifier's static helpers,
 * and caches the outcome in gmsChecked and gmsVerified, so once a call finishes later calls reuse
 * it. isPackageAvailable treats a package as available if an installer session exists for it, or
 * if it is installed, enabled and not blocked by this app's restriction bundle.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.UserManager;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PackageQueries {
    public static final AtomicBoolean checkStarted = new AtomicBoolean();

    public static final AtomicBoolean checkRunning = new AtomicBoolean();

    public static boolean gmsChecked;

    public static boolean gmsVerified;

    /**
     * Calls the hook's preInvoke first; if it sets intercept, the real getApplicationInfo is
     * skipped, postInvoke is told so with null and false, and the hook's returnValue is returned.
     * Otherwise the real result is reported with true. A NameNotFoundException from the real call
     * propagates before postInvoke runs.
     */
    public static ApplicationInfo getApplicationInfoGuarded(PackageManager pm, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = {packageName, flags};
        ExtraInfo extraInfo = new ExtraInfo(false, "(Ljava/lang/String;I)Landroid/content/pm/ApplicationInfo;",
                "dzBzEgU1UM3QUBkgSxaWaaw9Bz14/yz/cVtGgVoCFrAB3Iea7yn6DZK/vWdpcaZPNjAE2KcO5aEG");
        Result hookResult = hook.preInvoke(4166, "android/content/pm/PackageManager", "getApplicationInfo", pm, args,
                "android.content.pm.ApplicationInfo", extraInfo);
        if (hookResult.intercept) {
            hook.postInvoke(null, 4166, "android/content/pm/PackageManager", "getApplicationInfo", pm, args,
                    extraInfo, false);
            return (ApplicationInfo) hookResult.returnValue;
        }
        ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, flags);
        hook.postInvoke(applicationInfo, 4166, "android/content/pm/PackageManager", "getApplicationInfo", pm, args,
                extraInfo, true);
        return applicationInfo;
    }

    /**
     * Same hook sequence as getApplicationInfoGuarded, applied to getPackageInfo.
     */
    public static PackageInfo getPackageInfoGuarded(PackageManager pm, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = {packageName, flags};
        ExtraInfo extraInfo = new ExtraInfo(false, "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;",
                "dzBzEgU1UM3QUBkgSxaWaaw9Bz14/yz/cVtGgVoCFrAB3Iea7yn6DZK/vWdpcaZPNjAE2KcO5aEG");
        Result hookResult = hook.preInvoke(10054, "android/content/pm/PackageManager", "getPackageInfo", pm, args,
                "android.content.pm.PackageInfo", extraInfo);
        if (hookResult.intercept) {
            hook.postInvoke(null, 10054, "android/content/pm/PackageManager", "getPackageInfo", pm, args, extraInfo,
                    false);
            return (PackageInfo) hookResult.returnValue;
        }
        PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);
        hook.postInvoke(packageInfo, 10054, "android/content/pm/PackageManager", "getPackageInfo", pm, args,
                extraInfo, true);
        return packageInfo;
    }

    /**
     * Returns true on any build whose type is not "user", whatever the cached signature result is.
     */
    public static boolean isPlayServicesVerified(Context ctx) {
        if (!gmsChecked) {
            try {
                // 64 == PackageManager.GET_SIGNATURES
                PackageInfo gmsInfo = HookedPackageManagerHolder.getInstance(ctx)
                        .getPackageInfo(64, "com.google.android.gms");

                // Called for its side effect: it makes sure the shared verifier, and through it
                // CertificateVerifier, is initialized before the signature table is read.
                PackageVerifier.getInstance(ctx);
                // A missing package fails. So does a match against the primary signature alone.
                // Only a package that matches the secondary signature but not the primary one is
                // verified.
                if (gmsInfo == null
                        || PackageVerifier.hasMatchingSignature(gmsInfo, false)
                        || !PackageVerifier.hasMatchingSignature(gmsInfo, true)) {
                    gmsVerified = false;
                } else {
                    gmsVerified = true;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            } finally {
                gmsChecked = true;
            }
        }
        return gmsVerified || !"user".equals(Build.TYPE);
    }

    /**
     * Answers true as soon as any installer session names the package, even before it is
     * installed.
     */
    public static boolean isPackageAvailable(Context ctx, String pkgName) {
        boolean isGmsCore = pkgName.equals("com.google.android.gms");
        List<PackageInstaller.SessionInfo> sessions;
        try {
            sessions = ctx.getPackageManager().getPackageInstaller().getAllSessions();
        } catch (Exception e) {
            // Any failure while listing installer sessions counts as unavailable rather than
            // propagating.
            return false;
        }
        for (PackageInstaller.SessionInfo info : sessions) {
            if (pkgName.equals(info.getAppPackageName())) {
                return true;
            }
        }
        PackageManager pm = ctx.getPackageManager();
        try {
            // 8192 == PackageManager.MATCH_UNINSTALLED_PACKAGES
            ApplicationInfo info = getApplicationInfoGuarded(pm, pkgName, 8192);
            // For Play services only the enabled flag matters; the restriction bundle is not
            // consulted.
            if (isGmsCore) {
                return info.enabled;
            }
            if (!info.enabled) return false;
            Object userService = ctx.getSystemService("user");
            androidx.core.util.Preconditions.checkNotNull(userService);
            // Reads the restrictions set for this app's own package, not for pkgName, so the same
            // bundle governs every pkgName checked.
            BaseBundle appRestrictions = ((UserManager) userService)
                    .getApplicationRestrictions(ctx.getPackageName());
            // With no bundle the package is available; with one, a "restricted_profile" entry of
            // exactly "true" makes it unavailable.
            return appRestrictions == null
                    || !"true".equals(appRestrictions.getString("restricted_profile"));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
