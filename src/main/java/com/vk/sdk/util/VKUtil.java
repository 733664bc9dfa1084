/*
 * Routes a getPackageInfo lookup through a HeliosApiHook, where preInvoke may intercept and supply
 * the result, otherwise the real PackageManager call runs, and postInvoke is told either way.
 */
package com.vk.sdk.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

/**
 * Wraps PackageManager#getPackageInfo with Helios pre/post invoke hooks.
 */
public class VKUtil {
    public static PackageInfo com_vk_sdk_util_VKUtil_android_content_pm_PackageManager_getPackageInfo(PackageManager packageManager, String packageName, int flag, String code) throws PackageManager.NameNotFoundException {
        HeliosApiHook heliosApiHook = new HeliosApiHook();
        // The same args array and extraInfo go to both preInvoke and postInvoke, so both hooks see
        // identical call data.
        Object[] args = new Object[]{packageName, Integer.valueOf(flag)};
        ExtraInfo extraInfo = new ExtraInfo(false, "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;", code);
        Result result = heliosApiHook.preInvoke(10054, "android/content/pm/PackageManager", "getPackageInfo", packageManager, args, "android.content.pm.PackageInfo", extraInfo);
        // On interception the platform method is never called, and postInvoke gets a null result
        // with false.
        if (result.intercept) {
            heliosApiHook.postInvoke(null, 10054, "android/content/pm/PackageManager", "getPackageInfo", packageManager, args, extraInfo, false);
            return (PackageInfo) result.returnValue;
        }
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, flag);
        // The true flag marks that the real lookup ran; if getPackageInfo throws
        // NameNotFoundException, postInvoke is skipped.
        heliosApiHook.postInvoke(packageInfo, 10054, "android/content/pm/PackageManager", "getPackageInfo", packageManager, args, extraInfo, true);
        return packageInfo;
    }

}
