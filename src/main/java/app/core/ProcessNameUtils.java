/*
 * Looks up and caches the name of the current process. On API 28 and above it uses
 * Application.getProcessName. Below that it searches ActivityManager's running processes for this
 * pid.
 */
package app.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public final class ProcessNameUtils {
    /**
     * The cache for getProcessName. It stays null until a lookup finds a name. A failed lookup is
     * not cached, so the next call tries again.
     */
    public static volatile String processName;

    /**
     * The name of this process, looked up once; "" when the system does not say.
     */
    public static String getProcessName(Context context) {
        String name = processName;
        if (name != null) {
            return name;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        } else {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null && manager.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                    // The loop has no break, so if several entries match, the last one wins.
                    if (info.pid == Process.myPid()) {
                        name = info.processName;
                    }
                }
            }
        }
        if (name == null) {
            return "";
        }
        processName = name;
        return name;
    }
}
