/*
 * Adds an MD5 digest of the app's first signing certificate to the JSON as "sig_hash". The package
 * lookup goes through HeliosApiHook: preInvoke may intercept and supply the PackageInfo, and
 * otherwise the real PackageManager call runs and its result is passed to postInvoke. Every return
 * is true, so lookup or digest failures only leave the key out.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;


import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignatureHashProvider extends JsonConfigItem {
    public final Context context;

    public SignatureHashProvider(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public final boolean applyJson(JSONObject result) throws JSONException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            String packageName = context.getPackageName();
            HeliosApiHook hook = new HeliosApiHook();
            // The args hold the package name and the GET_SIGNATURES flag value that the direct
            // call below also uses.
            Object[] args = new Object[]{packageName, Integer.valueOf(64)};
            ExtraInfo extraInfo = new ExtraInfo(false, "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;", "dzBzEgAjS8/YVFkiQFyGYmPHmplJNuk8jDOCG6ekLr+7z8AvkMpd++O4ep8=");
            Result hookResult = hook.preInvoke(10054, "android/content/pm/PackageManager", "getPackageInfo", packageManager, args, "android.content.pm.PackageInfo", extraInfo);
            // When intercepted, postInvoke gets a null result and false, and the hook's return
            // value replaces the system call.
            if (hookResult.intercept) {
                hook.postInvoke(null, 10054, "android/content/pm/PackageManager", "getPackageInfo", packageManager, args, extraInfo, false);
                packageInfo = (PackageInfo) hookResult.returnValue;
            } else {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                hook.postInvoke(packageInfo, 10054, "android/content/pm/PackageManager", "getPackageInfo",
                        packageManager, args, extraInfo, true);
            }
        } catch (Exception e) {
            // Any lookup failure returns early without sig_hash.
            return true;
        }
        if (packageInfo == null) {
            return true;
        }
        String sig_hash;
        Signature[] signatures = packageInfo.signatures;
        // Only signatures[0] is hashed, and a missing or empty array adds nothing.
        if (signatures != null && signatures.length > 0 && signatures[0] != null) {
            sig_hash = null;
            byte[] signatureBytes = signatures[0].toByteArray();
            if (signatureBytes != null) {
                try {
                    // An empty byte array is not hashed, which leaves sig_hash null and the key
                    // absent.
                    if (signatureBytes.length != 0) {
                        MessageDigest digest = MessageDigest.getInstance("MD5");
                        digest.update(signatureBytes);
                        byte[] hashBytes = digest.digest();
                        // UrlKeyUtil formats all 16 digest bytes into the string.
                        sig_hash = UrlKeyUtil.bytesToString(hashBytes, hashBytes.length);
                    }
                } catch (Exception ignored) {
                }
            }

            if (sig_hash != null) {
                result.put("sig_hash", sig_hash);
            }
        }
        return true;
    }
}
