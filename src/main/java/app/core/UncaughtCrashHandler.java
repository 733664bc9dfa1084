/*
 * Replaces the process-wide default uncaught exception handler with itself and keeps the previous
 * one to delegate to. The first crash to arrive runs handleCrash. handleCrash checks the
 * registered filter, writes a key=value summary file and a throwable.txt trace into the session
 * directory, and updates the session's crash time and type. It then notifies the OOM and per-type
 * crash callbacks of every registered instance. The OR of all plugins' crashFlags decides the
 * outcome: with bit 1 set, handleCrash returns true and the previous handler is skipped;
 * otherwise, or for any later or failing crash, the previous handler receives the throwable.
 */
package app.core;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.ICrashCallback;
import com.bytedance.crash.ICrashFilter;
import com.bytedance.crash.IOOMCallback;
import com.bytedance.crash.jni.NativeBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UncaughtCrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Read once per dump and passed to the session's recordCrash as its last argument.
     */
    public static volatile boolean sCrashing = false;
    /**
     * When true, handleCrash writes no files and leaves the session untouched; it still gathers
     * plugin flags and runs the callbacks.
     */
    public static boolean sDumpDisabled = false;
    public static final ArrayList<CrashPlugin> sCrashPlugins = new ArrayList<>();
    /**
     * Set by the first crash that reaches uncaughtException; any later crash skips handleCrash and
     * goes straight to the previous handler.
     */
    public final AtomicBoolean crashInProgress = new AtomicBoolean(false);
    public final CrashSession session;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public UncaughtCrashHandler(CrashSession session) {
        this.session = session;
        // The previous handler must be read before this object is installed, or it would capture
        // itself and recurse on every crash.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Dumps the crash and notifies callbacks. Returns true when a plugin asks
     * to keep the crash away from the previous default handler.
     */
    public final boolean handleCrash(Thread thread, Throwable throwable) {
        LaunchTracker.initialized = true;
        CrashRegistration registration = CrashRegistry.core;
        if (registration != null) {
            CrashCallbacks state = registration.state;
            boolean rejected;
            try {
                ICrashFilter filter = state.filter;
                // A filter returning false rejects the crash; a filter that throws counts as
                // accepting it, so the crash is still dumped.
                rejected = filter != null && !filter.onJavaCrashFilter(throwable, thread);
            } catch (Throwable ignored) {
                rejected = false;
            }
            if (rejected) {
                // The filter rejected the crash: skip dumping, only ask the plugins.
                int flags = 0;
                for (int i = 0; i < sCrashPlugins.size(); i++) {
                    CrashPlugin plugin;
                    try {
                        plugin = sCrashPlugins.get(i);
                    } catch (Throwable ignored) {
                        break;
                    }
                    try {
                        flags |= plugin.crashFlags();
                    } catch (Throwable ignored) {
                    }
                }
                // A rejected crash writes no files and runs no callbacks, but plugins can still
                // keep it from the previous handler.
                return (flags & 1) != 0;
            }
        }

        long crashTime = System.currentTimeMillis();
        File directory = this.session.directory;
        FileUtils.ensureDirectory(directory);
        boolean isLaunch;
        CrashType type;
        // For example, with a 10000 ms window and LaunchFlags not yet initialized, a crash 7000 ms
        // after start is LAUNCH, while one 12000 ms after start is JAVA.
        if (crashTime - LaunchTracker.getStartTime() <= LaunchConfig.launchWindowMs
                && (!LaunchFlags.initialized || LaunchFlags.stateCode != 0)) {
            isLaunch = true;
            type = CrashType.LAUNCH;
        } else {
            isLaunch = false;
            type = CrashType.JAVA;
        }

        // Look for an OutOfMemoryError in at most 20 levels of the cause chain.
        boolean isOom = false;
        int depth = 20;
        Throwable current = throwable;
        // The post-decrement check allows exactly 20 throwables (the original plus 19 causes),
        // which also bounds a cyclic cause chain; a getCause that throws ends the search.
        while (current != null && depth-- > 0) {
            try {
                if (current instanceof OutOfMemoryError) {
                    isOom = true;
                    break;
                }
                current = current.getCause();
            } catch (Throwable ignored) {
                break;
            }
        }

        if (!sDumpDisabled) {
            try {
                // Each field goes on its own line as key=value, with numbers written through the
                // sink rather than as strings.
                ReportWriter writer = new ReportWriter(directory.getAbsolutePath() + "/" + CrashFiles.SUMMARY_FILE_NAME);
                String processName = ProcessUtils2.ensureProcessName();
                String threadName = thread.getName();
                long startTime = LaunchTracker.getStartTime();
                long startUpTime = LaunchTracker.getInstance().uptimeAtStart;
                int pid = android.os.Process.myPid();
                int tid = android.os.Process.myTid();
                writer.writeString("start_time=");
                writer.sink.writeLong(startTime);
                writer.sink.writeChar('\n');
                writer.writeString("start_up_time=");
                writer.sink.writeLong(startUpTime);
                writer.sink.writeChar('\n');
                writer.writeString("crash_time=");
                writer.sink.writeLong(crashTime);
                writer.sink.writeChar('\n');
                writer.writeString("process_name=");
                writer.writeString(processName);
                writer.sink.writeChar('\n');
                writer.writeString("thread_name=");
                writer.writeString(threadName);
                writer.sink.writeChar('\n');
                writer.writeString("pid=");
                writer.sink.writeInt(pid);
                writer.sink.writeChar('\n');
                writer.writeString("tid=");
                writer.sink.writeInt(tid);
                writer.sink.writeChar('\n');
                writer.writeString("oom=");
                writer.sink.writeInt(isOom ? 1 : 0);
                writer.sink.writeChar('\n');
                writer.writeString("launch=");
                writer.sink.writeInt(isLaunch ? 1 : 0);
                writer.sink.writeChar('\n');
                writer.writeString("throwable=");
                writer.writeThrowable(throwable);
                writer.sink.writeChar('\n');
                writer.finish();
                if (isLaunch) {
                    try {
                        // An empty "launch" marker is created only for launch crashes; failing to
                        // create it is ignored.
                        new File(directory, "launch").createNewFile();
                    } catch (Exception ignored) {
                    }
                }
            } catch (Throwable t) {
                NpthLog.logError("NPTH_DUMP_SUMMARY", t);
            }

            try {
                // This file is read back further down and its text is what crash callbacks
                // receive, so its layout is visible to them.
                ReportWriter writer = new ReportWriter(directory.getAbsolutePath() + "/throwable.txt");
                IndentingWriter indentingWriter = new IndentingWriter(writer);
                writer.writeThrowable(throwable);
                indentingWriter.writeChar('\n');
                StackTraceElement[] stackTrace = throwable.getStackTrace();
                StackTracePrinter.writeElements(indentingWriter, stackTrace, stackTrace.length);
                for (Throwable suppressed : throwable.getSuppressed()) {
                    // Suppressed throwables are written at indent level 1 and the cause at level
                    // 0, following the trace frames.
                    StackTracePrinter.writeThrowable(indentingWriter, StackTracePrinter.SUPPRESSED, 1, suppressed, throwable);
                }
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    StackTracePrinter.writeThrowable(indentingWriter, StackTracePrinter.CAUSED_BY, 0, cause, throwable);
                }
                writer.finish();
            } catch (Throwable t) {
                NpthLog.logError("NPTH_DUMP", t);
            }

            Objects.toString(throwable);
            Objects.toString(directory);

            try {
                // The compare-and-set lets prepare run at most once per session.
                if (this.session.dumpStarted.compareAndSet(false, true)) {
                    CrashDumpPreparer.prepare(this.session.directory);
                }
            } catch (Throwable t) {
                NpthLog.logError("NPTH_DUMP", t);
            }

            try {
                CrashRegistration core = CrashRegistry.core;
                if (core != null) {
                    for (Object ignored : core.state.getFlushers(type)) {
                    }
                }
            } catch (Throwable ignored) {
            }

            boolean crashing = sCrashing;
            try {
                if (crashTime != 0L) {
                    long recordedTime = this.session.crashTime;
                    // The session keeps the earliest crash: a recorded time of 5000 is replaced by
                    // 4000 but kept against 6000.
                    if (recordedTime == 0L || recordedTime > crashTime) {
                        this.session.crashTime = crashTime;
                        this.session.crashType = type;
                    }
                }
                this.session.recordCrash(true,
                        NativeBridge.isSoLoaded ? NativeBridge.nCrashDumpNativeInfo(crashTime) : 0L, 0, crashing);
            } catch (Throwable t) {
                NpthLog.logError("NPTH_DUMP", t);
            }
        }

        // Bit 1 from any plugin means the previous default handler is skipped.
        int flags = 0;
        for (int i = 0; i < sCrashPlugins.size(); i++) {
            CrashPlugin plugin;
            // A failure to fetch a plugin ends the scan, while a failure inside one plugin's
            // crashFlags skips only that plugin.
            try {
                plugin = sCrashPlugins.get(i);
            } catch (Throwable ignored) {
                break;
            }
            try {
                flags |= plugin.crashFlags();
            } catch (Throwable ignored) {
            }
        }

        boolean ignoreDefault;
        if ((flags & 1) != 0) {
            ignoreDefault = true;
            try {
                // The empty "ignore" marker records in the crash directory that bit 1 was set;
                // creation errors are ignored.
                new File(directory, "ignore").createNewFile();
            } catch (Throwable ignored) {
            }
        } else {
            ignoreDefault = false;
        }

        String throwableText = FileUtils.readFileText(new File(directory, "throwable.txt"));

        // This second scan has no depth limit but only counts an OutOfMemoryError whose message
        // contains "allocate" or "thrown", so it can catch OOMs deeper than the first 20 levels.
        boolean isAllocationOom = false;
        current = throwable;
        while (current != null) {
            try {
                if (current instanceof OutOfMemoryError) {
                    String message = current.getMessage();
                    if (message != null && (message.contains("allocate") || message.contains("thrown"))) {
                        isAllocationOom = true;
                        break;
                    }
                }
                current = current.getCause();
            } catch (Throwable ignored) {
                break;
            }
        }

        for (CrashRegistration entry : PluginRegistry.instances) {
            if (entry != null) {
                CrashCallbacks callbacks = entry.state;
                // OOM callbacks receive the Throwable itself and the crash time, unlike the crash
                // callbacks, which get the throwable.txt text.
                if (isOom || isAllocationOom) {
                    List<IOOMCallback> oomCallbacks = callbacks.oomCallbacks;
                    if (oomCallbacks != null) {
                        for (IOOMCallback callback : oomCallbacks) {
                            try {
                                callback.onCrash(type, throwable, thread, crashTime);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
                List<ICrashCallback> crashCallbacks;
                // The list for this crash type is fetched under the map's lock and then iterated
                // outside it.
                synchronized (callbacks.callbacksByType) {
                    crashCallbacks = callbacks.callbacksByType.getCallbacks(type);
                }
                for (ICrashCallback callback : crashCallbacks) {
                    try {
                        // Each callback's exception is swallowed so the remaining callbacks and
                        // instances still run.
                        callback.onCrash(type, throwableText, thread);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return ignoreDefault;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // Locking on this makes concurrent crashes wait; once the first finishes, crashInProgress
        // is already set, so the others go to the previous handler.
        synchronized (this) {
            boolean handled;
            try {
                // handleCrash runs only for the call that flipped the flag; an exception from it
                // counts as not handled, so the previous handler still runs.
                handled = this.crashInProgress.compareAndSet(false, true) && handleCrash(thread, throwable);
            } catch (Throwable ignored) {
                handled = false;
            }
            if (handled) {
                for (int i = 0; i < sCrashPlugins.size(); i++) {
                    try {
                        sCrashPlugins.get(i);
                    } catch (Throwable ignored) {
                        return;
                    }
                }
                // A handled crash returns here without passing the throwable to the previous
                // handler.
                return;
            }
            this.defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
