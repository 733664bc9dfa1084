/*
 * Static entry points that set up crash reporting. init creates the process-wide AppInfoCollector
 * once and prepares the file store. getLogger builds an ExceptionCollector on first use, and
 * createSession starts a CrashEngine and queues its first report.
 */
package app.core;

import android.content.Context;

import com.bytedance.crash.ICommonParams;

import java.io.File;

public final class CrashSdk {
    public static ExceptionCollector logger;
    public static DispatchTask dispatchTask;

    public static ExceptionCollector getLogger() {
        if (logger == null) {
            synchronized (CrashSdk.class) {
                if (logger == null) {
                    logger = new ExceptionCollector(dispatchTask);
                }
            }
        }
        return logger;
    }

    public static DispatchTask init(Context context, ICommonParams commonParams) {
        CrashAppContext.init(context);
        AppInfoCollector mgr;
        synchronized (DispatchTask.class) {
            // Repeat calls return the first instance and skip the file-store setup below.
            if (dispatchTask != null) {
                return dispatchTask;
            }
            mgr = new AppInfoCollector(commonParams);
            dispatchTask = mgr;
        }
        // A logger created before init was built while dispatchTask was still null, so it is
        // pointed at the new collector here.
        ExceptionCollector collector = logger;
        if (collector != null) {
            collector.appContext = mgr;
        }
        File npthDir = CrashAppContext.getNpthDir();
        // Uses the configured npth directory if there is one, otherwise an "npth" child of the
        // app's files directory.
        CrashInitializer.initFileStore(context, npthDir == null ? FileUtils.ensureChildDirectory(context.getFilesDir(), "npth") : npthDir);
        return dispatchTask;
    }

    public static synchronized CrashEngine createSession(Context context, String processName, long startTime, long stopTime, String channel) {
        CrashAppContext.init(context);
        // processName becomes the engine's appId and channel becomes its version, following the
        // constructor's parameter order.
        CrashEngine registration = new CrashEngine(processName, channel, startTime, stopTime);
        CrashInitializer.initDefaultHolder();
        // The report runs on the scheduler, so the engine is returned before anything is sent.
        Scheduler.post(new SessionStartTask(registration));
        return registration;
    }
}
