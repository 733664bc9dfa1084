/*
 * Decides whether the current process counts as no longer running by asking ActivityManager. It
 * first checks the list of running app processes, fetched through an API hook that may supply its
 * own result, then the list of processes in an error state. The process counts as running if its
 * pid is in the first list; otherwise only a crash entry for it counts as running.
 */
package app.core;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Process;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.List;

public final class AnrProcessChecker {
    public static long lastCheckTime = -1;
    public static ActivityManager.ProcessErrorStateInfo lastErrorState;

    public static boolean isProcessNotRunning() {
        Application application = CrashAppContext.getInstance().application;
        ActivityManager activityManager = (ActivityManager) application.getSystemService("activity");
        // Without the activity service nothing can be checked, so the process is reported as
        // running.
        if (activityManager == null) {
            return false;
        }
        int myPid = Process.myPid();
        HeliosApiHook heliosApiHook = new HeliosApiHook();
        Object[] args = new Object[0];
        ExtraInfo extraInfo = new ExtraInfo(false, "()Ljava/util/List;", "dzBzEgAjS8/YVFkiQFyHdNRwud8zbHL10U6nQASp3/w=");
        Result result = heliosApiHook.preInvoke(2788, "android/app/ActivityManager", "getRunningAppProcesses", activityManager, args, "java.util.List", extraInfo);
        List runningAppProcesses;
        // When the hook intercepts, its return value replaces the real call and postInvoke gets a
        // null result with false; otherwise the real list and true are passed.
        if (result.intercept) {
            heliosApiHook.postInvoke(null, 2788, "android/app/ActivityManager", "getRunningAppProcesses", activityManager, args, extraInfo, false);
            runningAppProcesses = (List) result.returnValue;
        } else {
            runningAppProcesses = activityManager.getRunningAppProcesses();
            heliosApiHook.postInvoke(runningAppProcesses, 2788, "android/app/ActivityManager", "getRunningAppProcesses", activityManager, args, extraInfo, true);
        }
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : (List<ActivityManager.RunningAppProcessInfo>) runningAppProcesses) {
                if (processInfo != null && processInfo.pid == myPid) {
                    return false;
                }
            }
        }
        List<ActivityManager.ProcessErrorStateInfo> processesInErrorState = activityManager.getProcessesInErrorState();
        if (processesInErrorState != null) {
            for (ActivityManager.ProcessErrorStateInfo errorInfo : processesInErrorState) {
                if (errorInfo != null && errorInfo.pid == myPid) {
                    // Condition 1 means the process crashed
                    return errorInfo.condition != ActivityManager.ProcessErrorStateInfo.CRASHED;
                }
            }
        }
        // For example, a pid listed as NOT_RESPONDING in the error list returns true above, a
        // CRASHED one returns false, and a pid in neither list ends here with true.
        return true;
    }

    public static void reportAnrError(Throwable throwable) {
        ExceptionLogger.log("NPTH_ANR_ERROR", throwable);
    }
}
