// Stand-in for ByteDance baselib's ProcessUtils: which process this is, from the process name (app.core.ProcessNameUtils).
package com.bytedance.frameworks.baselib.network.http.util;

import android.content.Context;
import android.text.TextUtils;

import app.core.ProcessNameUtils;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static String getCurProcessName(Context context) {
        return ProcessNameUtils.getProcessName(context);
    }

    /** The main process is the one named after the package (other processes are "package:name"). */
    public static boolean isMainProcess(Context context) {
        String name = getCurProcessName(context);
        return TextUtils.isEmpty(name) || name.equals(context.getPackageName()) || !name.contains(":");
    }

    public static boolean isMainProcessByProcessFlag(Context context) {
        return isMainProcess(context);
    }
}
