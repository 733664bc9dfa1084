/*
 * Stores the current process name and whether it is the main process, both read from ProcessUtils.
 * Until init runs they are null and false.
 */
package X;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;

/**
 * Records which process this is, once the application context is known.
 */
public final class ProcessInitializer {
    public static volatile String processName;
    public static volatile boolean mainProcess;

    private ProcessInitializer() {
    }

    public static void init(Context context) {
        // Calling init again re-reads both values, and the volatile fields make them visible to
        // other threads.
        processName = ProcessUtils.getCurProcessName(context);
        mainProcess = ProcessUtils.isMainProcess(context);
    }
}
