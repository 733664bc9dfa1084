/*
 * Turns one ApplicationExitInfo into a process-death report. reportExitInfo maps the exit's
 * reason, and a sub-reason code read by reflection, to text labels. It then scans processLogDir
 * for the pid's last alive record and drops the exit if it finds none. An exit labelled USER
 * REQUESTED only raises an app_exit monitor event. Any other exit becomes a PROCESS_DIED event
 * passed to ExitInfoRecord.report; a per-exit directory under customDataRoot/custom_data is then
 * filled by dumpProcessTrack, native calls and an OS memory dump, uploaded as a zip and deleted.
 * Every call reads the static directories and overwrites logcatText, so calls that run at the same
 * time share that value.
 */
package app.core;

import android.app.ApplicationExitInfo;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.entity.Header;
import com.bytedance.crash.jni.NativeBridge;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;
import com.bytedance.services.apm.api.IApmAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExitInfoReporter {
    public static final ConcurrentLinkedQueue<Releasable> pendingEvents = new ConcurrentLinkedQueue<>();
    public static final ConcurrentLinkedQueue<Startable> pendingTasks = new ConcurrentLinkedQueue<>();
    public static boolean enabled = false;
    public static boolean initialized;
    /**
     * ProcessDirCleaner trims this directory to the 20 entries it keeps.
     */
    public static File exitInfoDir;
    /**
     * Holds one subdirectory per process, named from the process name with dots turned into
     * underscores and colons into dashes. File names inside take the form <pid>_<timestamp> and
     * serve as alive records.
     */
    public static File processLogDir;
    /**
     * Parent of custom_data, where each exit's files are gathered before upload and which
     * ProcessDirCleaner empties of subdirectories.
     */
    public static File customDataRoot;
    /**
     * ProcessDirCleaner sets this on its first trimming pass, so later runs in the same process
     * skip the trim.
     */
    public static boolean cleanupDone = false;
    public static boolean ready;
    /**
     * Static, so it keeps the last logcat text read. It is cleared before each exit's logcat file
     * is checked.
     */
    public static String logcatText;

    /**
     * Builds and sends one report for an exit. It returns early, reporting nothing, when no alive
     * record comes before the exit, and a USER REQUESTED exit stops after the monitor event. Every
     * failure is swallowed, so the caller never sees an exception. task is used only to build the
     * upload header.
     */
    public static void reportExitInfo(DispatchTask task, ApplicationExitInfo info) {
        String subReason;
        HashMap<String, String> logInfo = new HashMap<>();
        ExitInfoRecord record = new ExitInfoRecord();
        record.processName = info.getProcessName();
        record.timestamp = info.getTimestamp();
        record.pid = info.getPid();
        record.importance = info.getImportance();
        // Codes 1 to 14 follow the ApplicationExitInfo REASON_ constants; 0 and any other code
        // become UNKNOWN.
        switch (info.getReason()) {
            case 1:
                subReason = "EXIT_SELF";
                break;
            case 2:
                subReason = "SIGNALED";
                break;
            case 3:
                subReason = "LOW_MEMORY";
                break;
            case 4:
                subReason = "APP CRASH(EXCEPTION)";
                break;
            case 5:
                subReason = "APP CRASH(NATIVE)";
                break;
            case 6:
                subReason = "ANR";
                break;
            case 7:
                subReason = "INITIALIZATION FAILURE";
                break;
            case 8:
                subReason = "PERMISSION CHANGE";
                break;
            case 9:
                subReason = "EXCESSIVE RESOURCE USAGE";
                break;
            case 10:
                subReason = "USER REQUESTED";
                break;
            case 11:
                subReason = "USER STOPPED";
                break;
            case 12:
                subReason = "DEPENDENCY DIED";
                break;
            case 13:
                subReason = "OTHER KILLS BY SYSTEM";
                break;
            case 14:
                subReason = "FREEZER";
                break;
            default:
                subReason = "UNKNOWN";
                break;
        }
        record.reason = subReason;
        record.status = info.getStatus();
        record.pss = info.getPss();
        record.rss = info.getRss();
        // getPss and getRss give kilobytes, so integer division gives whole megabytes. For
        // example, 250000 kB becomes "244M".
        record.pssText = (info.getPss() / 1024) + "M";
        record.rssText = (info.getRss() / 1024) + "M";
        record.description = info.getDescription();
        try {
            // With zero arguments both loops below are skipped. findMethod gets null parameter
            // types and invoke gets a null argument array, which reflection treats as no
            // arguments.
            Object[] args = new Object[0];
            Object subReasonCode;
            // The sub reason is read reflectively through the hooked Method.invoke
            try {
                Class<?> clazz = info.getClass();
                int length = args.length;
                Class<?>[] parameterTypes = null;
                if (length > 0) {
                    parameterTypes = new Class[args.length];
                    for (int i = 0; i < args.length; i++) {
                        Object arg = args[i];
                        // A NullArgMarker stands for an explicit null argument; its parameter type
                        // is left null and the value passed is null.
                        parameterTypes[i] = arg != null ? arg instanceof NullArgMarker ? null : arg.getClass() : null;
                    }
                }
                Method method = MethodFinder.findMethod(clazz, parameterTypes);
                Object[] rawArgs = null;
                if (args.length > 0) {
                    rawArgs = new Object[args.length];
                    for (int i = 0; i < args.length; i++) {
                        Object arg = args[i];
                        rawArgs[i] = (arg != null && (arg instanceof NullArgMarker)) ? null : arg;
                    }
                }
                HeliosApiHook hook = new HeliosApiHook();
                Object[] hookArgs = new Object[]{info, rawArgs};
                ExtraInfo extraInfo = new ExtraInfo(true, "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", "dzBzEgAjS8/YVFkiQFyHdNRwud8mZ3K2+W6UYRXu+e6qwTNMcpBq");
                // The hook sees the call first. If it intercepts, its returnValue replaces the
                // real invoke and postInvoke gets false. Otherwise the method runs and postInvoke
                // gets its result and true.
                Result result = hook.preInvoke(110000, "java/lang/reflect/Method", "invoke", method, hookArgs, "java.lang.Object", extraInfo);
                if (result.intercept) {
                    hook.postInvoke((Object) null, 110000, "java/lang/reflect/Method", "invoke", method, hookArgs, extraInfo, false);
                    subReasonCode = result.returnValue;
                } else {
                    subReasonCode = method.invoke(info, rawArgs);
                    hook.postInvoke(subReasonCode, 110000, "java/lang/reflect/Method", "invoke", method, hookArgs, extraInfo, true);
                }
            } catch (Exception e) {
                Objects.toString(info);
                // Any failure here, a missing method included, leaves the code null, and the
                // switch below then yields UNKNOWN.
                subReasonCode = null;
            }
            // Null reads as 0. Codes 1 to 25 have labels and every other code gives UNKNOWN. A
            // result that is not an Integer throws ClassCastException, and the outer catch turns
            // that into UNKNOWN as well.
            switch (subReasonCode != null ? ((Integer) subReasonCode).intValue() : 0) {
                case 1:
                    subReason = "WAIT FOR DEBUGGER";
                    break;
                case 2:
                    subReason = "TOO MANY CACHED PROCS";
                    break;
                case 3:
                    subReason = "TOO MANY EMPTY PROCS";
                    break;
                case 4:
                    subReason = "TRIM EMPTY";
                    break;
                case 5:
                    subReason = "LARGE CACHED";
                    break;
                case 6:
                    subReason = "MEMORY PRESSURE";
                    break;
                case 7:
                    subReason = "EXCESSIVE CPU USAGE";
                    break;
                case 8:
                    subReason = "SYSTEM UPDATE_DONE";
                    break;
                case 9:
                    subReason = "KILL ALL FG";
                    break;
                case 10:
                    subReason = "KILL ALL BG EXCEPT";
                    break;
                case 11:
                    subReason = "KILL UID";
                    break;
                case 12:
                    subReason = "KILL PID";
                    break;
                case 13:
                    subReason = "INVALID START";
                    break;
                case 14:
                    subReason = "INVALID STATE";
                    break;
                case 15:
                    subReason = "IMPERCEPTIBLE";
                    break;
                case 16:
                    subReason = "REMOVE LRU";
                    break;
                case 17:
                    subReason = "ISOLATED NOT NEEDED";
                    break;
                case 18:
                    subReason = "CACHED IDLE FORCED APP STANDBY";
                    break;
                case 19:
                    subReason = "FREEZER BINDER IOCTL";
                    break;
                case 20:
                    subReason = "FREEZER BINDER TRANSACTION";
                    break;
                case 21:
                    subReason = "FORCE STOP";
                    break;
                case 22:
                    subReason = "REMOVE TASK";
                    break;
                case 23:
                    subReason = "STOP APP";
                    break;
                case 24:
                    subReason = "KILL BACKGROUND";
                    break;
                case 25:
                    subReason = "PACKAGE UPDATE";
                    break;
                default:
                    subReason = "UNKNOWN";
                    break;
            }
            record.subReason = subReason;
        } catch (Throwable th) {
            record.subReason = "UNKNOWN";
        }
        // A one-element array lets the filter callback write back the chosen alive timestamp; 0
        // means no record was found.
        long[] lastAliveOut = new long[1];
        lastAliveOut[0] = 0L;
        try {
            // For example, the process name "com.app:push" maps to the directory "com_app-push".
            String processDirName = record.processName.replace(".", "_").replace(":", "-");
            File processDir = processLogDir;
            // listFiles runs only for the filter's side effect and its result is ignored. A
            // missing directory calls no filter and leaves the value at 0.
            new File(processDir, processDirName).listFiles(new LastAliveFilter(record, lastAliveOut));
        } catch (Throwable th) {
        }
        // Without an earlier alive record there is no start time, so this exit is not reported at
        // all.
        if (lastAliveOut[0] == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(record.reason);
        sb.append("\npid:");
        sb.append(record.pid);
        sb.append(" process:");
        sb.append(record.processName);
        sb.append(" alive_time:");
        // Milliseconds between the alive record and the exit. For example, an exit at 1000500 with
        // a record at 1000000 gives 500.
        sb.append(record.timestamp - lastAliveOut[0]);
        sb.append(" last_alive_time:");
        sb.append(record.timestamp - lastAliveOut[0]);
        sb.append("\n#exitInfo\n");
        // android.icu SimpleDateFormat exists only from API 24, which is why this line is guarded.
        if (Build.VERSION.SDK_INT >= 24) {
            sb.append(new SimpleDateFormat().format(new Date(record.timestamp)));
            sb.append("\n");
        }
        sb.append("importance=");
        sb.append(record.importance);
        sb.append("\nsub_reason=");
        sb.append(record.subReason);
        sb.append("\nstatus=");
        sb.append(record.status);
        sb.append("\ndescription=");
        sb.append(record.description);
        sb.append("\npss=");
        sb.append(record.pssText);
        sb.append("\nreason=");
        sb.append(record.reason);
        sb.append("\nprocess=");
        sb.append(record.processName);
        sb.append("\nrss=");
        sb.append(record.rssText);
        sb.append("\n");
        // This text is both the event's stack and the input to crash_md5, so equal exit details
        // give equal hashes.
        String stack = sb.toString();
        logInfo.put("exit_reason", record.reason);
        logInfo.put("exit_sub_reason", record.subReason);
        logInfo.put("exit_description", record.description);
        logInfo.put("exit_status", String.valueOf(record.status));
        logInfo.put("exit_pss", SizeFormatter.format(record.pss));
        logInfo.put("exit_rss", SizeFormatter.format(record.rss));
        logInfo.put("importance", String.valueOf(record.importance));
        logInfo.put("has_exit_info", "true");
        // For these reasons the exit is sent only as an app_exit monitor event carrying the
        // reason, and no crash event or file is produced. With no IApmAgent nothing is sent, and
        // JSON errors are swallowed.
        if (logInfo.get("exit_reason").equals("not obtained") || logInfo.get("exit_reason").equals("USER REQUESTED")) {
            try {
                IApmAgent apmAgent = ProxyServiceLocator.getService(IApmAgent.class);
                JSONObject event = new JSONObject();
                if (apmAgent != null) {
                    event.put("reason", logInfo.get("exit_reason"));
                    apmAgent.monitorEvent("app_exit", event, null, null);
                    return;
                }
                return;
            } catch (Throwable th) {
                return;
            }
        }
        // The alive record's timestamp, reported as app_start_time.
        long startTime = lastAliveOut[0];
        HashMap<String, String> crashInfo = new HashMap<>();
        crashInfo.put("exit_status", String.valueOf(record.status));
        crashInfo.put("exit_pss", SizeFormatter.format(record.pss));
        crashInfo.put("exit_rss", SizeFormatter.format(record.rss));
        crashInfo.put("has_exit_info", "true");
        crashInfo.put("exit_reason", record.reason);
        crashInfo.put("exit_sub_reason", record.subReason);
        // report receives its own copy of these six entries, while crashInfo itself fills the
        // custom object below.
        HashMap<String, String> crashInfoCopy = new HashMap<>(crashInfo);
        JSONObject crashEvent = new JSONObject();
        try {
            // Fixed fields tag the event as a PROCESS_DIED exception. crash_time is the exit's
            // timestamp, while timestamp is the time this report is made.
            crashEvent.put("event_type", "exception");
            crashEvent.put("crash_time", record.timestamp);
            crashEvent.put("log_type", "PROCESS_DIED");
            crashEvent.put("timestamp", System.currentTimeMillis());
            crashEvent.put("message", "PROCESS_DIED");
            crashEvent.put("crash_thread_name", "UNKNOW");
            crashEvent.put("crash_md5", Md5Util.md5(stack));
            crashEvent.put("process_name", record.processName);
            crashEvent.put("app_start_time", startTime);
            crashEvent.put("exception_type", 1);
            crashEvent.put("pid", record.pid);
            crashEvent.put("class_ref", "Native");
            crashEvent.put("method", "Native");
            crashEvent.put("is_core", 1);
            crashEvent.put("line_num", -1);
            crashEvent.put("ensure_type", "EnsureNotReachHere");
            crashEvent.put("stack", stack);
            crashEvent.put("has_dump", "true");
            crashEvent.put("java_data", "DiedProcess.unknownReason: App was killed, please see logcat.\n");
            // A failure while building custom is swallowed, so the event still reaches report
            // without it.
            try {
                JSONObject custom = new JSONObject();
                for (Map.Entry<String, String> entry : crashInfo.entrySet()) {
                    custom.put(entry.getKey(), entry.getValue());
                }
                if (!JsonUtils2.isEmpty(custom)) {
                    crashEvent.put("custom", custom);
                }
            } catch (Throwable th) {
            }
            // The first report carries only the crash fields. The second report near the end
            // passes logInfo with the flags gathered below and the same event object.
            ExitInfoRecord.report(crashInfoCopy, crashEvent);
        } catch (Throwable th) {
        }
        // Everything to the end of the method sits in one try. Any Throwable ends it silently and
        // may leave the item directory, which ProcessDirCleaner's pruning of custom_data removes
        // later.
        try {
            File customData = new File(customDataRoot, "custom_data");
            customData.mkdirs();
            // Named <timestamp>_<pid>, for example "5000_4321", so two exits never share a
            // directory unless both values match.
            File itemFile = new File(customData, record.timestamp + "_" + record.pid);
            if (!itemFile.exists()) {
                itemFile.mkdirs();
            }
            // The track file is found from the alive timestamp, not the exit time.
            dumpProcessTrack(itemFile, logInfo, record, lastAliveOut[0]);
            try {
                NativeBridge.LFFFF(itemFile.getAbsolutePath(), true);
            } catch (Throwable th) {
            }
            boolean readLogcat;
            try {
                File logcatFile = new File(itemFile, "logcat.txt");
                // Logcat is read only when logcat.txt is a regular file of at least 50 bytes.
                readLogcat = logcatFile.exists() && !logcatFile.isDirectory() && logcatFile.length() >= 50;
            } catch (Throwable th) {
                // the log is still read when the size check itself fails
                readLogcat = true;
            }
            logcatText = null;
            if (readLogcat) {
                try {
                    logcatText = FileOps.readTextFile(new File(itemFile, "logcat.txt"));
                    // has_logcat needs more than 10 characters, yet shorter text stays in
                    // logcatText and is still uploaded. If readTextFile returns null, isEmpty
                    // throws, the catch ignores it and logcatText stays null.
                    if (!logcatText.isEmpty() && logcatText.length() > 10) {
                        logInfo.put("has_logcat", "true");
                    }
                } catch (Throwable th) {
                    th.toString();
                }
            }
            try {
                String absolutePath = itemFile.getAbsolutePath();
                // The dump is requested only when the native library is loaded. The calling thread
                // then sleeps one second before os_memory.txt is checked.
                if (NativeBridge.isSoLoaded) {
                    NativeBridge.nDumpOsMemory(absolutePath);
                    SystemClock.sleep(1000L);
                }
                File osMemoryFile = new File(itemFile, "os_memory.txt");
                // has_os_memory is true only for a file over 10 bytes whose text contains "kB".
                // Only IOException is caught here; anything else falls to the outer catch.
                if (osMemoryFile.exists() && osMemoryFile.length() > 10) {
                    String text = FileOps.readTextFile(osMemoryFile);
                    if (text == null || !text.contains("kB")) {
                        logInfo.put("has_os_memory", "false");
                    } else {
                        logInfo.put("has_os_memory", "true");
                    }
                } else {
                    logInfo.put("has_os_memory", "false");
                }
            } catch (IOException e) {
                e.toString();
            }
            try {
                // has_alog is set whenever recordEntry returns without throwing.
                HotFileStore.recordEntry(info.getProcessName(), 0L, info.getTimestamp(), CrashType.NATIVE_CUSTOMIZE);
                logInfo.put("has_alog", "true");
            } catch (Throwable th) {
                th.toString();
            }
            // The second report, with logInfo now holding the exit fields plus has_process_track,
            // scene, has_logcat, has_os_memory and has_alog where they were set.
            ExitInfoRecord.report(logInfo, crashEvent);
            long crashTime = record.timestamp;
            int myPid = android.os.Process.myPid();
            boolean success = false;
            try {
                // Payload layout: "data" holds the single crash event, "header" the object from
                // Header.LB, and "logcat" a one-element array, present only when logcat text was
                // read.
                JSONObject headerObj = Header.LB(task, crashTime, CrashType.NATIVE_CUSTOMIZE, myPid).L;
                JSONObject payload = new JSONObject();
                JSONArray dataArray = new JSONArray();
                dataArray.put(crashEvent);
                payload.put("data", dataArray);
                payload.put("header", headerObj);
                if (logcatText != null) {
                    JSONArray logcatArray = new JSONArray();
                    logcatArray.put(logcatText);
                    payload.put("logcat", logcatArray);
                }
                // The upload URL is built from the configured appId and the same header object.
                String url = CrashUrlBuilder.appendCommonParams(AppContextHolder2.config.appId, headerObj);
                String payloadText = payload.toString();
                File[] zips = new File[]{itemFile};
                ArrayList<File> filesToZip = new ArrayList<>();
                filesToZip.add(zips[0]);
                // Uploads the payload with the item directory as its only file under the
                // "ensure_zip" label. Any exception leaves success false.
                success = ZipUploader.upload("ensure_zip", url, payloadText, filesToZip).succeeded();
            } catch (Exception e) {
            }
            if (success) {
                FileUtils.deleteRecursively(itemFile);
            }
            // The item directory is removed after the upload attempt whatever its outcome.
            FileUtils.deleteRecursively(itemFile);
        } catch (Throwable th) {
            th.toString();
        }
    }

    /**
     * Copies the process's track file into itemFile as process_track.txt and records
     * has_process_track. It then takes the second space-separated token of the last line
     * containing "onResume" and stores the part before ".onResume" as scene. The track path is
     * npthDir/processTrack/<day>/<process>/<j>, where day is j / 86400000; for example, j =
     * 172800500 gives day 2. Errors are logged through ExceptionLogger and the method returns
     * without rethrowing.
     */
    public static void dumpProcessTrack(File itemFile, Map<String, String> logInfo, ExitInfoRecord exitInfo, long j) {
        BufferedReader reader = null;
        try {
            File trackFile = null;
            String str = exitInfo.processName;
            // An empty or null process name leaves trackFile null, which records has_process_track
            // as false.
            if (!TextUtils.isEmpty(str)) {
                String valueOf = String.valueOf(j / 86400000);
                String valueOf2 = String.valueOf(j);
                File processDir = CrashAppContext.getNpthDir();
                StringBuilder sb = new StringBuilder();
                sb.append("processTrack");
                sb.append(File.separator);
                sb.append(valueOf);
                sb.append(File.separator);
                sb.append(str);
                sb.append(File.separator);
                sb.append(valueOf2);
                trackFile = new File(processDir, sb.toString());
            }
            if (trackFile == null || !trackFile.exists()) {
                logInfo.put("has_process_track", "false");
                return;
            }
            File destFile = new File(itemFile, "process_track.txt");
            try {
                FileOps.copyFile(trackFile, destFile, true);
                logInfo.put("has_process_track", "true");
                reader = new BufferedReader(new FileReader(destFile));
                String lastMatchingLine = null;
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    if (line.contains("onResume")) {
                        lastMatchingLine = line;
                    }
                }
                if (lastMatchingLine != null) {
                    // The limit of 3 keeps the rest of the line in the third part. For example,
                    // "t1 com.app.Main.onResume x y" gives the scene "com.app.Main". A token
                    // starting with ".onResume" has index 0 and sets no scene.
                    String[] parts = lastMatchingLine.split(" ", 3);
                    if (parts.length > 1) {
                        String processedLine = parts[1];
                        int dotIndex = processedLine.indexOf(".onResume");
                        if (dotIndex > 0) {
                            logInfo.put("scene", processedLine.substring(0, dotIndex));
                        }
                    }
                }
            } catch (Throwable th) {
                // On any failure after the copy the reader is closed quietly and the error is
                // rethrown to the outer catch, which logs it.
                CloseUtils.closeQuietly(reader);
                throw th;
            }
        } catch (Throwable th) {
            ExceptionLogger.log("dumpActivityInfo", th);
            return;
        }
        try {
            // Reached only on the success path; errors while closing are ignored.
            reader.close();
        } catch (Throwable th) {
        }
    }
}
