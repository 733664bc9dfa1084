/*
 * Function that returns the host app's own PackageInfo, queried with flags 0, through the Helios
 * API hook. preInvoke runs first and may intercept the call; in that case postInvoke is reported
 * without a result and the hook's return value is used. Otherwise the real PackageManager call
 * runs and its result goes to postInvoke. Any Throwable, including NameNotFoundException, makes
 * the function return null.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

public final class PackageInfoGetter extends BaseFunction {
    public final HostHolder host;

    public PackageInfoGetter(HostHolder host) {
        this.host = host;
    }

    @Override
    public Object invoke(Object[] args) {
        try {
            PackageManager pm = host.context.getPackageManager();
            String packageName = host.context.getPackageName();

            // Helios API 插桩：钩子可在调用前拦截并直接给出返回值
            HeliosApiHook hook = new HeliosApiHook();
            // The same argument array and ExtraInfo are passed to preInvoke and to both postInvoke
            // calls, so the hook sees one consistent call description.
            Object[] hookArgs = new Object[]{packageName, 0};
            ExtraInfo extra = new ExtraInfo(
                    false,
                    "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;",
                    "dzBzEgAjS8/YVFkiQFyGYmPHmplJNuk8oSyTKaekc4WqiVL9NQ8nGA=="
            );

            // The id, owner class and method name given here are repeated unchanged in both
            // postInvoke calls.
            Result hookResult = hook.preInvoke(
                    10054,
                    "android/content/pm/PackageManager",
                    "getPackageInfo",
                    pm,
                    hookArgs,
                    "android.content.pm.PackageInfo",
                    extra
            );

            if (hookResult.intercept) {
                hook.postInvoke(
                        null,
                        10054,
                        "android/content/pm/PackageManager",
                        "getPackageInfo",
                        pm,
                        hookArgs,
                        extra,
                        false
                );
                // If the hook returns some other type, the cast throws ClassCastException, which
                // the catch turns into null.
                return (PackageInfo) hookResult.returnValue;
            }

            // 真实调用 getPackageInfo
            PackageInfo result = pm.getPackageInfo(packageName, 0);

            // The final flag is true on this path and false on the intercept path.
            hook.postInvoke(
                    result,
                    10054,
                    "android/content/pm/PackageManager",
                    "getPackageInfo",
                    pm,
                    hookArgs,
                    extra,
                    true
            );

            return result;

        } catch (Throwable t) {
            return null;
        }
    }
}
