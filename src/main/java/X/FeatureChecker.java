/*
 * Finds the current process name and compares it with the package name to tell the main process
 * from the app's other processes.
 */
package X;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/** Process checks: the current process name, and whether it is the app's main process. */
public final class FeatureChecker {
    public static String processName(Context context) {
        // Application.getProcessName exists from API 28; older versions search the running
        // processes for this pid.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // When the lookup finds nothing, the package name is assumed, so isEnabled then reports
        // the main process.
        return context.getPackageName();
    }

    /** True in the main process, whose name is the package name; false for a null context. */
    public static boolean isEnabled(Context context) {
        return context != null && context.getPackageName().equals(processName(context));
    }
}
