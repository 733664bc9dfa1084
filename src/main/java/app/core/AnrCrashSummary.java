/*
 * Turns an ANR record kept in a crash directory into report data. loadFromFile parses the
 * directory's summary header and builds an instance, whose constructor reads the thread stacks and
 * precomputes the main-stack JSON. assemblySpecialCrashBody fills the report body from trace, CPU,
 * memory, message-history and logcat data, and assigns anrInfo along the way. appendSpecialFilter
 * writes flat filter keys, and its ANR-text and CPU keys are written only once anrInfo is set, so
 * the body must be assembled before the filters for those keys to appear. loadCrashInfo merges
 * side files into the log JSON, and upload may delete the directory afterwards.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.crash.CrashSummary;
import com.bytedance.crash.dumper.MemoryInfo;
import com.bytedance.crash.dumper.Scraps;
import com.bytedance.crash.entity.Header;
import com.bytedance.crash.jni.NativeBridge;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Specialises the base crash summary for ANRs, with the crash directory (mDirectory) as the shared
 * source of every side file read below.
 */
public final class AnrCrashSummary extends CrashSummary {
    /**
     * Name of the header file that loadFromFile looks for inside a crash directory.
     */
    public static final String SUMMARY_FILE_NAME = CrashType.ANR + ".summary";
    /**
     * Anchored at the start of the text, with six lines in fixed order. The '.' in group 4 stops
     * at the newline, so process_name takes the rest of its own line only. Groups 1, 2, 3 and 5
     * accept digits only, and group 6 takes whatever follows "by_signal=".
     */
    public static final Pattern headerPattern = Pattern.compile(
            "^start_time=(\\d+)\\nstart_up_time=(\\d+)\\ncrash_time=(\\d+)\\nprocess_name=(.*)\\npid=(\\d+)\\nby_signal=(.*)");
    /**
     * Built once in the constructor and then read by the filter, body and stack-trace code.
     */
    public final AnrStackData stackInfo;
    /**
     * Written out as the "by_signal" filter text.
     */
    public final boolean bySignal;
    /**
     * Stays null until assemblySpecialCrashBody assigns it; appendSpecialFilter skips all ANR-text
     * and CPU keys while it is null.
     */
    public AnrInfo anrInfo;
    /**
     * Raw main-thread stack text chosen by loadStackTrace, as opposed to the JSON string it
     * returns.
     */
    public String stackTrace;

    /**
     * Passes "main" and the pid twice to the base constructor, so the record is filed against the
     * process's own id in both slots.
     */
    public AnrCrashSummary(File dir, long startTime, long startUpTime, long crashTime,
            String processName, int pid, boolean bySignal) {
        super(dir, CrashType.ANR, startTime, startUpTime, crashTime,
                processName, "main", pid, pid);
        this.bySignal = bySignal;
        // Must come before loadStackTrace, because that method reads stackInfo.mainThread.
        this.stackInfo = new AnrStackData(dir, pid);
        // mStackTrace gets the JSON string returned by loadStackTrace, while the plain text lands
        // in the stackTrace field as a side effect.
        this.mStackTrace = loadStackTrace();
    }

    /**
     * Returns null when the summary file is missing or empty, when the header does not match, or
     * when any step throws. For example, a digit run too long for a long makes parseLong throw,
     * and that failure is logged.
     */
    public static AnrCrashSummary loadFromFile(File dir) {
        File file = new File(dir, SUMMARY_FILE_NAME);
        String summary = FileUtils.readFileText(file);
        if (!TextUtils.isEmpty(summary)) {
            try {
                Matcher matcher = headerPattern.matcher(summary);
                // The pattern defines exactly six groups, so a successful find is what decides
                // this branch.
                if (matcher.find() && matcher.groupCount() == 6) {
                    long startTime = Long.parseLong(matcher.group(1));
                    long startUpTime = Long.parseLong(matcher.group(2));
                    long crashTime = Long.parseLong(matcher.group(3));
                    String processName = matcher.group(4);
                    int pid = Integer.parseInt(matcher.group(5));
                    // parseBoolean yields true only for "true" in any letter case; any other text
                    // counts as false.
                    boolean bySignal = Boolean.parseBoolean(matcher.group(6));
                    // file was built from dir, so its parent is the same directory path that was
                    // passed in.
                    return new AnrCrashSummary(file.getParentFile(), startTime, startUpTime,
                            crashTime, processName, pid, bySignal);
                }
            } catch (Throwable e) {
                ExceptionLogger.logError("NPTH_ANR_ERROR_LOAD", e);
            }
        }
        return null;
    }

    /**
     * Adds ANR-specific keys to the "filters" object of logCat. Each independent group of keys has
     * its own try, so a failure in one group does not stop the later ones.
     */
    @Override
    public final void appendSpecialFilter(JSONObject logCat) {
        // Reuses an existing "filters" object in logCat, or creates and attaches a new one.
        JSONObject filters = JsonUtils2.getOrCreateObject("filters", logCat);
        JsonUtils2.putValue(bySignal ? "true" : "false", "by_signal", filters);
        
        // Set as soon as at least one thread stack was parsed.
        if (!stackInfo.threads.isEmpty()) {
            JsonUtils2.putValue("OnlyJavaStack", "anr_replace_mainstack", filters);
        }

        // Without a main thread, the comparison threshold falls back to -10 and silent starts
        // false.
        AnrThreadStack mainThread = stackInfo.mainThread;
        boolean silent = false;
        int adj = -10;
        if (mainThread != null) {
            silent = mainThread.silent;
            adj = mainThread.anrCount;
        }
        
        int priorityCount = 0;

        // RenderThread reports its own value instead of being counted. Any other thread is counted
        // only when its value is both below the main thread's and at most -16. Example: main -10
        // and thread -20 is counted. Main -20 and thread -16 is not, because -16 is not below -20.
        for (AnrThreadStack thread : stackInfo.threads) {
            if ("RenderThread".equals(thread.sessionId)) {
                JsonUtils2.putValue(thread.anrCount, "anr_renderthread_nice", filters);
            } else if (thread.anrCount < adj && thread.anrCount <= -16) {
                priorityCount++;
            }
            // silent ends up true if the main thread or any listed thread, RenderThread included,
            // has it set.
            silent |= thread.silent;
        }

        JsonUtils2.putValue(silent, "anr_backup_native_stack", filters);
        JsonUtils2.putValue(priorityCount, "anr_subthread_count_nice<=-16", filters);

        int gcWaitCount = 0;
        int fgThreadCount = 0;
        boolean waitForGcActive = false;
        
        // Waiting for GC if the main thread waits, or at least 5 (or over a quarter) of the flagged threads do
        if (mainThread != null && "WaitingForGcToComplete".equals(mainThread.processName)) {
            waitForGcActive = true;
        } else {
            for (AnrThreadStack thread : stackInfo.threads) {
                if (thread.foreground) {
                    if ("WaitingForGcToComplete".equals(thread.processName)) {
                        gcWaitCount++;
                    }
                    fgThreadCount++;
                }
            }
            if (gcWaitCount >= 5 || gcWaitCount * 4 > fgThreadCount) {
                waitForGcActive = true;
            }
        }
        JsonUtils2.putValue(waitForGcActive, "npth_is_wait_for_gc", filters);

        SystemInfoFiller.fill(filters, logCat);

        // A dump larger than 1024 bytes counts as "success" and a smaller one as "fail". The file
        // is then deleted, so a later call on the same instance reports "false".
        if (stackInfo.dumpFile != null && stackInfo.dumpFile.exists()) {
            if (stackInfo.dumpFile.length() > 1024) {
                JsonUtils2.putValue("success", "anr_dump_async", filters);
            } else {
                JsonUtils2.putValue("fail", "anr_dump_async", filters);
            }
            stackInfo.dumpFile.delete();
        } else {
            JsonUtils2.putValue("false", "anr_dump_async", filters);
        }

        // Everything in this block shares one try, so the first exception silently ends the
        // remaining ANR keys for this call.
        if (anrInfo != null) {
            try {
                filters.put("anr_tag", anrInfo.anrTag);
                filters.put("anr_reason", anrInfo.reason);
                filters.put("is_current_process", anrInfo.isCurrentProcess);
                
                // Classify input dispatching timeouts by the system's message text
                String reasonCategory = "invalid";
                // Only this exact reason gets a category; every other reason stays "invalid". A
                // null message throws inside the try and skips the keys that follow. The checks
                // run in order and the first match wins, so "window is paused" takes priority over
                // the channel and connection texts below.
                if (anrInfo.reason != null && anrInfo.reason.equals("Input dispatching timed out")) {
                    String msg = anrInfo.message.toLowerCase();
                    if (msg.contains("no window has focus but there is a focused application") 
                            || msg.contains("does not have a focused window")) {
                        reasonCategory = "no focused window";
                    } else if (msg.contains("waiting to send non-key event because the touched window has not finished")) {
                        reasonCategory = "non-key event not finished";
                    } else if (msg.contains("waiting to send key event because the focused window has not finished")) {
                        reasonCategory = "key event not finished";
                    } else if (!msg.contains("window is paused")) {
                        // These three texts use a typographic apostrophe, and lower-casing leaves
                        // it as it is, so only messages with that same character match.
                        if (msg.contains("window’s input channel is not registered")) {
                            reasonCategory = "input channel not registered";
                        } else if (msg.contains("window’s input connection is")) {
                            reasonCategory = "window being removed";
                        } else if (msg.contains("window’s input channel is full")) {
                            reasonCategory = "input channel is full";
                        } else if (msg.contains("is not responding. waited")) {
                            reasonCategory = "activity is not responding";
                        } else {
                            reasonCategory = "invalid";
                        }
                    } else {
                        reasonCategory = "window is paused";
                    }
                }
                filters.put("input_timeout_type", reasonCategory);
                
                // The fixed placeholder text counts the same as having no ANR text at all.
                if (TextUtils.isEmpty(anrInfo.text) || anrInfo.text.equals("silent anr no anr info")) {
                    filters.put("has_anrinfo", "false");
                } else {
                    filters.put("has_anrinfo", "true");
                }
                
                // "anr_has_ago" is false when no CPU section was parsed.
                boolean hasAgo = anrInfo.cpuInfo != null ? anrInfo.cpuInfo.ago : false;
                filters.put("anr_has_ago", String.valueOf(hasAgo));
                
                // instanceof Object is true exactly when cpuInfo is non-null, so this records
                // whether a CPU section exists.
                boolean hasCpuInfo = anrInfo.cpuInfo instanceof Object;
                filters.put("success_end_anrinfo", String.valueOf(hasCpuInfo));
                
                // Indexes 0 to 2 must exist; a shorter array throws and ends the block.
                filters.put("anr_cpu_load_1", AnrInfo.formatFloat(anrInfo.loadAverages[0]));
                filters.put("anr_cpu_load_5", AnrInfo.formatFloat(anrInfo.loadAverages[1]));
                filters.put("anr_cpu_load_15", AnrInfo.formatFloat(anrInfo.loadAverages[2]));
                
                if (anrInfo.cpuInfo != null) {
                    filters.put("anr_cpu_total", AnrInfo.formatFloat((float) anrInfo.cpuInfo.total));
                    filters.put("anr_cpu_user", AnrInfo.formatFloat((float) anrInfo.cpuInfo.user));
                    filters.put("anr_cpu_kernel", AnrInfo.formatFloat((float) anrInfo.cpuInfo.kernel));
                    filters.put("anr_cpu_iowait", AnrInfo.formatFloat((float) anrInfo.cpuInfo.iowait));
                    
                    // Reports only the first process entry whose pid matches the ANR pid, then
                    // stops scanning.
                    for (ProcessCpuInfo pInfo : anrInfo.cpuInfo.processes) {
                        if (pInfo.pid == anrInfo.pid) {
                            filters.put("anr_app_cpu_total", AnrInfo.formatFloat((float) pInfo.total));
                            filters.put("anr_app_cpu_user", AnrInfo.formatFloat((float) pInfo.user));
                            filters.put("anr_app_cpu_kernel", AnrInfo.formatFloat((float) pInfo.kernel));
                            filters.put("anr_faults_minor", AnrInfo.formatLong(pInfo.minorFaults));
                            filters.put("anr_faults_major", AnrInfo.formatLong(pInfo.majorFaults));
                            break;
                        }
                    }
                    
                    // The first entry of the parsed list is reported as the top process, whatever
                    // order the parser produced.
                    if (anrInfo.cpuInfo.processes.size() != 0) {
                        ProcessCpuInfo topProcess = anrInfo.cpuInfo.processes.get(0);
                        if (topProcess != null) {
                            filters.put("anr_top_cpu_process", topProcess.name);
                        }
                    }
                } else if (anrInfo.footerCpu != null) {
                    throw new NullPointerException("mFooterTotal");
                }
            } catch (Throwable ignored) {
            }
        }

        // optJSONArray returns null for a missing or non-array value, which gives "false".
        JSONArray history = logCat.optJSONArray("history_message");
        if (history != null && history.length() > 0) {
            JsonUtils2.putValue("true", "has_history_message", filters);
        } else {
            JsonUtils2.putValue("false", "has_history_message", filters);
        }

        // Only the first pending message is inspected. optString returns "" for a missing target,
        // so a message without a target counts the same as an empty one and yields "true".
        JSONArray pending = logCat.optJSONArray("pending_messages");
        if (pending != null && pending.length() > 0) {
            JSONObject firstPending = pending.optJSONObject(0);
            if (firstPending != null) {
                boolean noTarget = firstPending.optString("target").isEmpty();
                JsonUtils2.putValue(String.valueOf(noTarget), "npth_message_anr_with_barrier_new", filters);
            }
        }

        JSONObject historyDetails = logCat.optJSONObject("history_details");
        if (historyDetails != null) {
            JsonUtils2.putValue(historyDetails.optString("longestMsg"), "npth_message_longest_msg", filters);
            JsonUtils2.putValue(historyDetails.optString("longestMsgType"), "npth_message_longest_msg_type", filters);
            
            // A missing tick or jiffy makes the product 0, which forces the evil flag to false.
            long cpuUsage = logCat.optLong("main_thread_cpu_tick") * logCat.optInt("jiffy");
            long startCpuTime = historyDetails.optLong("longestMsgStartCpuTime");
            long endCpuTime = historyDetails.optLong("longestMsgEndCpuTime");
            
            // Both bounds are rounded down to a multiple of 10 before comparing. Example: tick 50
            // and jiffy 10 give 500. Start 497 becomes 490 and end 612 becomes 610. Since 490 <=
            // 500 < 610, the flag is true.
            boolean isCpuEvil = cpuUsage != 0 && startCpuTime != 0 && (cpuUsage >= startCpuTime / 10 * 10) 
                    && (cpuUsage < endCpuTime / 10 * 10);
            
            JsonUtils2.putValue(String.valueOf(isCpuEvil), "npth_message_trace_is_evil", filters);
            // True when the longest message carries a non-empty block stack string.
            JsonUtils2.putValue(String.valueOf(!"".equals(historyDetails.optString("longestMsgBlockStack"))), "npth_message_has_block_stack", filters);
        }

        // A missing file or text that is not valid JSON adds no config-based keys.
        File configFile = new File(mDirectory, "anr_config.txt");
        String configContent = FileUtils.readFileText(configFile);
        if (configContent != null) {
            JSONObject config;
            try {
                config = new JSONObject(configContent);
            } catch (Throwable ignored) {
                config = null;
            }
            if (config != null) {
                try {
                    // A missing oom_adj reads as -1, which writes nothing. A value from 0 to 199
                    // writes whether the background_v2 marker file exists. A value of 200 or more
                    // always writes "false", because the marker check is skipped. Example: 100
                    // with the marker file present gives "true", and 250 gives "false".
                    int oomAdj = config.optInt("oom_adj", -1);
                    boolean isBackground = false;
                    if (oomAdj < 200) {
                        if (new File(mDirectory, "background_v2").exists()) {
                            isBackground = true;
                        }
                        if (oomAdj >= 0) {
                            filters.put("is_background_v1", String.valueOf(isBackground));
                        }
                    } else {
                        filters.put("is_background_v1", String.valueOf(isBackground));
                    }
                } catch (Throwable ignored) {
                }
                
                try {
                    if (config.has("init_sub_launch_time")) {
                        // Integer division by 1000 buckets the value: 2500 becomes "2~3", while
                        // 800 gives 0 and therefore "<1".
                        long subLaunchTime = config.getLong("init_sub_launch_time") / 1000L;
                        if (subLaunchTime > 0) {
                            filters.put("npth_init_sub_launch_range", subLaunchTime + "~" + (subLaunchTime + 1));
                        } else {
                            filters.put("npth_init_sub_launch_range", "<1");
                        }
                        // Removed before the merge so that only the range form reaches the
                        // filters, not the raw number.
                        config.remove("init_sub_launch_time");
                    }
                } catch (Exception ignored) {
                }
                // Hands the rest of the config to mergeInto together with filters.
                JsonUtils2.mergeInto(filters, config);
            }
        }

        try {
            // The returned file list is not used. The filter object is built around filters and is
            // invoked once per directory entry, so its work on each entry is what matters here.
            mDirectory.listFiles(new EvilFileFilter(filters));
        } catch (Throwable t) {
            ExceptionLogger.logEvent("pushEvilFile", t);
        }

        try {
            // Both exit keys are copied only when non-empty, so absent values leave no key behind.
            String exitReason = logCat.optString("exit_reason");
            if (!TextUtils.isEmpty(exitReason)) {
                filters.put("exit_reason", exitReason);
            }
            String anrReason = logCat.optString("anr_reason_from_exit");
            if (!TextUtils.isEmpty(anrReason)) {
                filters.put("anr_reason_from_exit", anrReason);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Writes ANR details into the crash body: thread stacks, symbol mapping, memory, CPU
     * attributes, feature numbers, the longest blocking message and logcat GC and ANR_LOG
     * statistics. An outer try logs any escaping failure and leaves the body partly filled.
     */
    @Override
    public final void assemblySpecialCrashBody(CrashBodyWriter writer, Header header) {
        try {
            writer.put("is_anr", 1);
            JSONObject body = writer.body;

            JSONArray threadsArray = new JSONArray();
            // Entry 0 of threadNames is the thread's name and the rest are its stack lines. An
            // empty list makes get(0) throw an exception that the inner JSONException catch does
            // not handle, so it reaches the outer catch and ends this method.
            for (AnrThreadStack thread : stackInfo.threads) {
                JSONArray stackLines = new JSONArray();
                JSONObject threadObj = new JSONObject();
                
                try {
                    for (int i = 1; i < thread.threadNames.size(); i++) {
                        stackLines.put(thread.threadNames.get(i));
                    }
                    threadObj.put("thread_name", thread.threadNames.get(0));
                    threadObj.put("thread_stack", stackLines);
                    threadsArray.put(threadObj);
                } catch (JSONException ignored) {
                }
            }

            JSONObject allThreads = new JSONObject();
            try {
                allThreads.put("thread_stacks", threadsArray);
                // thread_all_count comes from stackInfo and may differ from the number of entries
                // in thread_stacks.
                allThreads.put("thread_all_count", stackInfo.threadCount);
            } catch (JSONException ignored) {
            }
            JsonUtils2.putValue(allThreads, "all_thread_stacks", body);

            AnrThreadStack mainThread = stackInfo.mainThread;
            long endTime = -1L;
            long startTime = -1L;
            if (mainThread != null) {
                endTime = mainThread.endTime;
                startTime = mainThread.startTime;
            }
            // Writes the sum of the main thread's endTime and startTime, or -2 when there is no
            // main thread.
            JsonUtils2.putValue(endTime + startTime, "main_thread_cpu_tick", body);

            File traceFile = new File(stackInfo.directory, "trace.txt");
            HashMap<String, String> mapping = new HashMap<>();
            ArrayList<String> lines = new ArrayList<>();
            FileLineReader reader = new FileLineReader(traceFile);
            reader.readLines(lines);
            
            // Each distinct trace line that isStackMapUtils does not skip is looked up once
            // through NativeBridge.L. Only non-null results are cached, so a line that got null is
            // looked up again when it repeats.
            for (String line : lines) {
                if (!StackMapUtils.isSkipped(line) && !mapping.containsKey(line)) {
                    String mapped = NativeBridge.L(line);
                    if (mapped != null) {
                        mapping.put(line, mapped);
                    }
                }
            }
            StackMapUtils.putStackMap(mapping, body);

            try {
                // Memory figures from stackInfo are used only when the body has no app_memory_info
                // yet and the maximum is positive.
                if (body.optJSONObject("app_memory_info") == null && stackInfo.memoryInfo.max > 0L) {
                    JSONObject memInfo = new JSONObject();
                    body.put("app_memory_info", memInfo);
                    memInfo.put("max_memory", stackInfo.memoryInfo.max);
                    memInfo.put("free_memory", stackInfo.memoryInfo.free);
                    memInfo.put("total_memory", stackInfo.memoryInfo.total);
                }
            } catch (Throwable ignored) {
            }
            // This is the only assignment of anrInfo; appendSpecialFilter depends on it
            // afterwards.
            anrInfo = new AnrInfo(mDirectory);

            long anrTime = 0L;
            CpuInfo2 sysCpu = anrInfo.systemCpu;
            if (sysCpu != null) {
                String timeStr = sysCpu.time;
                try {
                    // The formatter is created lazily with the default locale and then reused
                    // through a shared static.
                    if (DateFormats.longDateFormat == null) {
                        Locale locale = Locale.getDefault();
                        DateFormats.longDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", locale);
                    }
                    Date date = DateFormats.longDateFormat.parse(timeStr);
                    if (date != null) {
                        anrTime = date.getTime();
                    }
                    // The offset moves the parsed time forward when the CPU section is marked
                    // "ago" and backward otherwise. Example: parsed T with offset 3000 gives
                    // T+3000 or T-3000. If parsing throws, anrTime stays 0.
                    if (sysCpu.ago) {
                        anrTime += sysCpu.timeOffset;
                    } else {
                        anrTime -= sysCpu.timeOffset;
                    }
                } catch (Throwable ignored) {
                }
            }

            long crashTime = body.optLong("crash_time");
            // crash_time is only ever moved earlier, and only by a positive value.
            if (anrTime > 0L && anrTime < crashTime) {
                JsonUtils2.putValue(anrTime, "crash_time", body);
            }

            String fullAnrInfo = AnrInfo.buildAnrInfo(anrInfo.text, anrInfo.processName);
            JsonUtils2.putValue(fullAnrInfo, "anr_info", body);
            // Reuses or creates the "anr_atribute" object, keeping the key's spelling exactly as
            // written.
            JSONObject filtersParent = JsonUtils2.getOrCreateObject("anr_atribute", body);
            JSONObject cpuSpaceInfo = new JSONObject();

            try {
                // Look for the "Load: a / b / c" line in the ANR text
                String[] loadParts = null;
                // Scans whole lines between anrInfo.start and anrInfo.end and stops at the first
                // line starting with "Load: ". A final line without a newline is never examined.
                // Example: "Load: 3.5 / 2.1 / 1.0\n" yields the three parts "3.5", "2.1" and
                // "1.0".
                int i = anrInfo.start;
                while (i < anrInfo.end) {
                    int idx = anrInfo.text.indexOf("\n", i);
                    if (idx < 0) {
                        break;
                    }
                    if (anrInfo.text.startsWith("Load: ", i)) {
                        String loadString = anrInfo.text.substring(i + 6, idx);
                        if (loadString != null) {
                            String[] parts = loadString.split(" / ");
                            if (parts.length == 3) {
                                loadParts = parts;
                            }
                        }
                        break;
                    }
                    i = idx + 1;
                }
                if (loadParts != null) {
                    try {
                        // A part that is not a number drops the whole "load" array; the other CPU
                        // keys are unaffected.
                        double load1 = Double.parseDouble(loadParts[0].trim());
                        double load5 = Double.parseDouble(loadParts[1].trim());
                        double load15 = Double.parseDouble(loadParts[2].trim());
                        JSONArray loadArray = new JSONArray();
                        loadArray.put(load1);
                        loadArray.put(load5);
                        loadArray.put(load15);
                        cpuSpaceInfo.put("load", loadArray);
                    } catch (Throwable ignored) {
                    }
                }

                if (anrInfo.cpuInfo != null) {
                    anrInfo.cpuInfo.fillCpuInfo(cpuSpaceInfo, true);
                }
                if (anrInfo.footerCpu != null) {
                    anrInfo.footerCpu.fillCpuInfo(cpuSpaceInfo, false);
                }
                if (anrInfo.systemCpu != null) {
                    try {
                        cpuSpaceInfo.put("kswapd", anrInfo.systemCpu.kswapd);
                        cpuSpaceInfo.put("mmcqd", anrInfo.systemCpu.mmcqd);
                        cpuSpaceInfo.put("kwork", anrInfo.systemCpu.kwork);
                        cpuSpaceInfo.put("system_server", anrInfo.systemCpu.systemServer);
                        cpuSpaceInfo.put("lmkd", anrInfo.systemCpu.lmkd);
                        // The dex2oat array is added only when it has values.
                        if (!anrInfo.systemCpu.dex2oat.isEmpty()) {
                            JSONArray dexArray = new JSONArray();
                            for (Double dexVal : anrInfo.systemCpu.dex2oat) {
                                dexArray.put(dexVal);
                            }
                            cpuSpaceInfo.put("dex2oat", dexArray);
                        }
                    } catch (Throwable ignored) {
                    }
                }

                // -1 means no system process list was available, 1 means the first listed process
                // is the ANR process itself, and 0 means some other process. A null processName
                // throws here, and the "cpu" object is then never attached.
                int isAnrApp = -1;
                if (anrInfo.systemCpu != null && anrInfo.systemCpu.processes.size() != 0) {
                    ProcessCpuInfo topProcess = anrInfo.systemCpu.processes.get(0);
                    if (topProcess != null) {
                        cpuSpaceInfo.put("top_cpu_process_name", topProcess.name);
                        isAnrApp = anrInfo.processName.equals(topProcess.name) ? 1 : 0;
                    }
                }
                cpuSpaceInfo.put("top_cpu_process_is_anrapp", isAnrApp);
                cpuSpaceInfo.put("process_name", anrInfo.processName);
                // Attached last, so "cpu" appears only when every step above succeeded.
                filtersParent.put("cpu", cpuSpaceInfo);
            } catch (Throwable ignored) {
            }

            JSONObject featuresStr = JsonUtils2.getOrCreateObject("features_str", body);
            JSONObject featuresNum = JsonUtils2.getOrCreateObject("features_num", body);

            // Numeric CPU features come from the system CPU section only; nothing is written
            // without it.
            if (anrInfo.systemCpu != null) {
                JsonUtils2.putValue(anrInfo.systemCpu.total, "cpu_total", featuresNum);
                JsonUtils2.putValue(anrInfo.systemCpu.user, "cpu_user", featuresNum);
                JsonUtils2.putValue(anrInfo.systemCpu.kernel, "cpu_kernel", featuresNum);
                JsonUtils2.putValue(anrInfo.systemCpu.iowait, "cpu_iowait", featuresNum);
                JsonUtils2.putValue(anrInfo.systemCpu.irq, "cpu_irq", featuresNum);
                JsonUtils2.putValue(anrInfo.systemCpu.softirq, "cpu_softirq", featuresNum);

                if (anrInfo.systemCpu.processes.size() != 0) {
                    ProcessCpuInfo topProcess = anrInfo.systemCpu.processes.get(0);
                    if (topProcess != null) {
                        JsonUtils2.putValue(topProcess.name, "top_cpu_process_name", featuresStr);
                    }
                }

                ProcessCpuInfo appInfo = anrInfo.systemCpu.getAppCpu();
                if (appInfo != null) {
                    JsonUtils2.putValue(appInfo.total, "cpu_app_total", featuresNum);
                    JsonUtils2.putValue(appInfo.user, "cpu_app_user", featuresNum);
                    JsonUtils2.putValue(appInfo.kernel, "cpu_app_kernel", featuresNum);
                    JsonUtils2.putValue(appInfo.minorFaults, "minor_rate", featuresNum);
                    JsonUtils2.putValue(appInfo.majorFaults, "major_rate", featuresNum);
                }

                try {
                    featuresNum.put("cpu_kswapd", anrInfo.systemCpu.kswapd);
                    featuresNum.put("cpu_mmcqd", anrInfo.systemCpu.mmcqd);
                    featuresNum.put("cpu_kwork", anrInfo.systemCpu.kwork);
                    featuresNum.put("cpu_system_server", anrInfo.systemCpu.systemServer);
                    featuresNum.put("cpu_lmkd", anrInfo.systemCpu.lmkd);
                    // dex2oat values are summed into a float before being stored.
                    float dexTotal = 0.0f;
                    for (Double dexVal : anrInfo.systemCpu.dex2oat) {
                        dexTotal += dexVal.doubleValue();
                    }
                    featuresNum.put("cpu_dex2oat", dexTotal);
                } catch (Throwable ignored) {
                }
            }

            JSONObject memInfo = body.optJSONObject("app_memory_info");
            if (memInfo != null) {
                long maxMem = memInfo.optLong("max_memory");
                long freeMem = memInfo.optLong("free_memory");
                long totalMem = memInfo.optLong("total_memory");
                if (maxMem > 0L) {
                    // Percentage of the maximum heap in use, with integer division. Example: total
                    // 200, free 50 and max 512 give 150*100/512 = 29.
                    JsonUtils2.putValue(((totalMem - freeMem) * 100L) / maxMem, "java_heap_usage", featuresNum);
                }
            }
            memInfo = body.optJSONObject("memory_info");
            if (memInfo != null) {
                // Integer division by 1048576 truncates; for example 3000000 becomes 2.
                JsonUtils2.putValue(memInfo.optLong("totalPss") / 1048576L, "total_pss", featuresNum);
            }

            JSONArray history = body.optJSONArray("history_message");
            JSONObject currentMsg = body.optJSONObject("current_message");
            JSONObject historyDetails = body.optJSONObject("history_details");
            JSONArray blockStack = body.optJSONArray("block_stack");
            
            // There are three outcomes. Without history_details, a placeholder object marked
            // "no_details" is attached. With details but empty or missing history, the record is
            // marked "no_history". Otherwise the history is searched for the longest message.
            if (historyDetails == null) {
                historyDetails = new JSONObject();
                JsonUtils2.putValue("no_details", "longestMsgType", historyDetails);
                JsonUtils2.putValue("no_details", "longestMsg", historyDetails);
                JsonUtils2.putValue(historyDetails, "history_details", body);
            } else if (history != null && history.length() != 0) {
                long crash = body.optLong("crash_time");
                long lastWallTime = historyDetails.optLong("last_wall_time");
                long lastCpuTime = historyDetails.optLong("last_cpu_time");
                
                // A zero crash time or zero last times means no timeline can be built, so the
                // record is marked "no_last_times".
                if (crash == 0L || lastWallTime == 0L || lastCpuTime == 0L) {
                    JsonUtils2.putValue("no_last_times", "longestMsgType", historyDetails);
                    JsonUtils2.putValue("no_last_times", "longestMsg", historyDetails);
                } else {
                    // Starts as "not_found" and is overwritten below if the current or a past
                    // message is chosen.
                    JsonUtils2.putValue("not_found", "longestMsgType", historyDetails);
                    JsonUtils2.putValue("not_found", "longestMsg", historyDetails);
                    
                    long msgCost = 0L;
                    // The current message's cost is capped by the time from its last wall time to
                    // the crash. Example: a cost of 8000 with crash minus lastWallTime of 6000
                    // becomes 6000.
                    if (crash > lastWallTime && currentMsg != null) {
                        msgCost = currentMsg.optLong("currentMessageCost");
                        long delay = crash - lastWallTime;
                        if (delay < msgCost) {
                            msgCost = delay;
                        }
                        BlockStackAttacher.attachBlockStack(blockStack, currentMsg, lastWallTime, true);
                    }
                    
                    // Walk back through the last 10 s of messages to find the longest one
                    int longestIndex = -1;
                    // History is searched only when the current message took under 5000 ms. Going
                    // backward, offset grows by each duration while it is under 10000. A message
                    // qualifies only after offset passes 2500 and when it beats the best so far.
                    // Example: a gap of 1000 and durations 800, 3000, 7000 give offsets 1800, 4800
                    // and 11800, so 7000 wins and the loop stops.
                    if (msgCost < 5000L) {
                        long offset = crash - lastWallTime;
                        int idx = history.length() - 1;
                        while (idx >= 0 && offset < 10000L) {
                            JSONObject hMsg = history.optJSONObject(idx);
                            if (hMsg != null) {
                                long duration = hMsg.optLong("duration");
                                offset += duration;
                                // Each visited message is given its estimated start wall time,
                                // crash minus the accumulated offset.
                                BlockStackAttacher.attachBlockStack(blockStack, hMsg, crash - offset, false);
                                if (offset > 2500L && duration > msgCost) {
                                    msgCost = duration;
                                    longestIndex = idx;
                                }
                            }
                            idx--;
                        }
                    }
                    
                    // With no past winner, the current message is reported when present. Its CPU
                    // duration and end CPU time are unknown and stored as -1.
                    if (longestIndex < 0) {
                        if (currentMsg != null) {
                            JsonUtils2.putValue(msgCost, "longestMsgWallDuration", historyDetails);
                            JsonUtils2.putValue(-1, "longestMessageCpuDuration", historyDetails);
                            JsonUtils2.putValue(lastCpuTime, "longestMsgStartCpuTime", historyDetails);
                            JsonUtils2.putValue(-1, "longestMsgEndCpuTime", historyDetails);
                            JsonUtils2.putValue(lastWallTime, "longestMsgStartWallTime", historyDetails);
                            JsonUtils2.putValue(lastWallTime + msgCost, "longestMsgEndWallTime", historyDetails);
                            JsonUtils2.putValue("current", "longestMsgType", historyDetails);
                            JsonUtils2.putValue(currentMsg.optString("message"), "longestMsg", historyDetails);
                            JsonUtils2.putValue(currentMsg.optString("block_stack"), "longestMsgBlockStack", historyDetails);
                        }
                    } else {
                        // Subtracts durations from the newest message back to and including the
                        // winner, which turns the last times into the winner's start times.
                        // Example: lastWallTime 10000 with a newer message of 800 and a winner of
                        // 3000 gives a start of 6200 and an end of 9200.
                        for (int k = history.length() - 1; k >= longestIndex; k--) {
                            JSONObject hMsg = history.optJSONObject(k);
                            if (hMsg != null) {
                                lastWallTime -= hMsg.optLong("duration");
                                lastCpuTime -= hMsg.optLong("cpuDuration");
                            }
                        }
                        JSONObject longestMsg = history.optJSONObject(longestIndex);
                        if (longestMsg != null) {
                            long wallDur = longestMsg.optLong("duration");
                            long cpuDur = longestMsg.optLong("cpuDuration");
                            JsonUtils2.putValue(wallDur, "longestMsgWallDuration", historyDetails);
                            JsonUtils2.putValue(cpuDur, "longestMessageCpuDuration", historyDetails);
                            JsonUtils2.putValue(lastCpuTime, "longestMsgStartCpuTime", historyDetails);
                            JsonUtils2.putValue(lastCpuTime + cpuDur, "longestMsgEndCpuTime", historyDetails);
                            JsonUtils2.putValue(lastWallTime, "longestMsgStartWallTime", historyDetails);
                            JsonUtils2.putValue(lastWallTime + wallDur, "longestMsgEndWallTime", historyDetails);
                            
                            // Type 1 and type 8 are split by the CPU-to-wall ratio; any other type
                            // stays "normal". Example with wall 4000: CPU 2500 is over half, so
                            // "busy". CPU 300 is under a tenth, so "lock". CPU 1000 is "unknown".
                            // Only type 1 adds "idle", for CPU of at most 1.
                            int type = longestMsg.optInt("type");
                            String typeStr = "normal";
                            if (type == 1) {
                                if (cpuDur <= 1L) {
                                    typeStr = "idle";
                                } else if (2L * cpuDur > wallDur) {
                                    typeStr = "native_busy";
                                } else if (10L * cpuDur < wallDur) {
                                    typeStr = "native_lock";
                                } else {
                                    typeStr = "native_unknown";
                                }
                            } else if (type == 8) {
                                if (2L * cpuDur > wallDur) {
                                    typeStr = "java_busy";
                                } else if (10L * cpuDur < wallDur) {
                                    typeStr = "java_lock";
                                } else {
                                    typeStr = "java_unknown";
                                }
                            }
                            
                            JsonUtils2.putValue(typeStr, "longestMsgType", historyDetails);
                            JsonUtils2.putValue(longestMsg.optString("message"), "longestMsg", historyDetails);
                            JsonUtils2.putValue(longestMsg.optString("block_stack"), "longestMsgBlockStack", historyDetails);
                        }
                    }
                }
            } else {
                JsonUtils2.putValue("no_history", "longestMsgType", historyDetails);
                JsonUtils2.putValue("no_history", "longestMsg", historyDetails);
            }

            JSONArray logcat = body.optJSONArray("logcat");
            JSONObject logcatFilters = body.optJSONObject("filters");
            long crash = body.optLong("crash_time");
            int pid = body.optInt("pid");
            
            // Logcat analysis needs a non-empty logcat array and an existing filters object.
            if (logcat != null && logcat.length() != 0 && logcatFilters != null) {
                GcLogStats gcStats = new GcLogStats();
                AnrLogInfo anrLog = new AnrLogInfo();

                // Walks from the newest line toward the start; index 0 is never read.
                for (int i = logcat.length() - 1; i > 0; i--) {
                    try {
                        String line = logcat.getString(i);
                        if (TextUtils.isEmpty(line)) {
                            continue;
                        }
                        
                        long logTime = -1L;
                        try {
                            // The first 18 characters are read as month-day and time with
                            // milliseconds, and the year of crash_time is prepended. If parsing
                            // fails, logTime stays -1.
                            String dateStr = line.substring(0, 18);
                            String fullDate = String.format("%tY", new Date(crash)) + "-" + dateStr;
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                            Date logDate = sdf.parse(fullDate);
                            if (logDate != null) {
                                logTime = logDate.getTime();
                            }
                        } catch (Throwable ignored) {
                        }
                        
                        // The content after the 19-character timestamp prefix decides the kind of
                        // line; a line that is too short throws and is skipped.
                        String content = line.substring(19);
                        boolean isAnrLog = false;
                        int logType = -1;
                        
                        if (content.contains("ANR_LOG")) {
                            logType = 0;
                            isAnrLog = true;
                        } else if (content.contains("GC freed")) {
                            logType = 1;
                            isAnrLog = true;
                        } else if (content.contains("WaitForGcToComplete blocked")) {
                            logType = 2;
                            isAnrLog = true;
                        }
                        
                        if (!isAnrLog) {
                            continue;
                        }
                        
                        // Captures the pid, then the tid, then takes everything after the greedy
                        // middle part. Because the middle part is greedy, group 3 is the text
                        // after the last colon in the line.
                        Matcher matcher2 = Pattern.compile("(\\d+)\\s+(\\d+) \\S\\s+[\\s\\S]*:([\\s\\S]*)").matcher(content);
                        if (!matcher2.find()) {
                            continue;
                        }
                        
                        String logPidStr = matcher2.group(1);
                        String logPidStr2 = matcher2.group(2);
                        String logContent = matcher2.group(3);
                        
                        long logPid = logPidStr != null ? Long.parseLong(logPidStr) : 0L;
                        long logPid2 = logPidStr2 != null ? Long.parseLong(logPidStr2) : 0L;
                        
                        // Keeps only lines from the crashed pid. Later, logPid == logPid2 selects
                        // main-thread lines, since on Linux the main thread's tid equals the pid.
                        if (logPid == 0 || pid != logPid || logContent == null) {
                            continue;
                        }
                        
                        // anrLog.stage only rises. 1 means a "Blocked msg" line was seen, 2 means
                        // its cost was parsed, 3 means a candidate was dropped, and 4 means the
                        // message fields were parsed. A later accepted line whose message fails to
                        // parse leaves the stage where it was.
                        if (logType == 0) {
                            if (!logContent.contains("Blocked msg")) {
                                continue;
                            }
                            if (1 > anrLog.stage) {
                                anrLog.stage = 1;
                            }
                            
                            try {
                                Matcher matcher3 = Pattern.compile(".*?Blocked msg = (\\{.*?\\}) , cost\\s+=\\s+(\\d+)\\s+ms").matcher(logContent);
                                if (matcher3.find()) {
                                    if (2 > anrLog.stage) {
                                        anrLog.stage = 2;
                                    }
                                    String blockedMsg = matcher3.group(1);
                                    long cost = Integer.parseInt(matcher3.group(2));
                                    
                                    boolean shouldIgnore = false;
                                    // A line is ignored when it is more than 20 s before the
                                    // crash. Once a cost is held, a new one must also be larger
                                    // and within 10 s of the crash. The first accepted cost must
                                    // be at least 2000 ms. Example: cost 3000 at crash-15000 is
                                    // accepted, then cost 4000 at crash-12000 is ignored.
                                    if (logTime < crash - 20000L || (anrLog.cost > 0L && (cost <= anrLog.cost || logTime < crash - 10000L))) {
                                        shouldIgnore = true;
                                    } else if (anrLog.cost <= 0L && cost < 2000L) {
                                        shouldIgnore = true;
                                    }
                                    
                                    if (shouldIgnore && 3 > anrLog.stage) {
                                        anrLog.stage = 3;
                                    } else if (!shouldIgnore) {
                                        // An accepted line replaces all previously held message
                                        // details, so stale fields cannot mix with the new cost.
                                        anrLog.longMsgEnd = logTime;
                                        anrLog.cost = cost;
                                        anrLog.when = -1L;
                                        anrLog.what = -1L;
                                        anrLog.target = null;
                                        anrLog.extraKey = null;
                                        anrLog.extraValue = null;
                                        
                                        if (blockedMsg != null) {
                                            // Expects when, what and target, then one final
                                            // key=value pair before the closing brace; that pair
                                            // becomes extraKey and extraValue.
                                            Pattern msgPattern = Pattern.compile(".*?when=(\\S+)\\s+what=(\\d+)\\s+target=(\\S+)\\s+(.*?)=(.*?)\\}$");
                                            Matcher msgMatcher = msgPattern.matcher(blockedMsg);
                                            if (msgMatcher.find()) {
                                                String whenStr = msgMatcher.group(1);
                                                long whenTime = -1L;
                                                if (whenStr != null && !whenStr.isEmpty()) {
                                                    boolean isNegative = whenStr.startsWith("-");
                                                    if (isNegative || whenStr.startsWith("+")) {
                                                        whenStr = whenStr.substring(1);
                                                    }
                                                    
                                                    // Sum a duration such as "1m2s300ms" into milliseconds
                                                    Pattern timePattern = Pattern.compile("(\\d+)([dhms]+)");
                                                    Matcher timeMatcher = timePattern.matcher(whenStr);
                                                    whenTime = 0L;
                                                    while (timeMatcher.find()) {
                                                        long timeVal = Long.parseLong(timeMatcher.group(1));
                                                        String timeUnit = timeMatcher.group(2);
                                                        switch (timeUnit) {
                                                            case "d":
                                                                timeVal *= 86400000L;
                                                                break;
                                                            case "h":
                                                                timeVal *= 3600000L;
                                                                break;
                                                            case "m":
                                                                timeVal *= 60000L;
                                                                break;
                                                            case "s":
                                                                timeVal *= 1000L;
                                                                break;
                                                            case "ms":
                                                                break;
                                                            default:
                                                                continue;
                                                        }
                                                        whenTime += timeVal;
                                                    }
                                                    if (isNegative) {
                                                        whenTime = -whenTime;
                                                    }
                                                }
                                                
                                                int whatVal = Integer.parseInt(msgMatcher.group(2));
                                                String targetVal = msgMatcher.group(3);
                                                String keyVal = msgMatcher.group(4);
                                                String valVal = msgMatcher.group(5);
                                                
                                                anrLog.when = whenTime;
                                                anrLog.what = whatVal;
                                                anrLog.target = targetVal;
                                                anrLog.extraKey = keyVal;
                                                anrLog.extraValue = valVal;
                                                
                                                if (4 > anrLog.stage) {
                                                    anrLog.stage = 4;
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Throwable t) {
                                ExceptionLogger.logError("parseAnrLogException", t);
                            }
                        } else if (logTime <= crash + 5000L && logTime >= crash - 30000L) {
                            if (logType == 1) {
                                gcStats.gcCount++;
                                // The first token is taken as the GC cause and the figure after
                                // "total" as its cost. "Background" collections add to the totals
                                // but not to the blocking counts, and main-thread collections also
                                // add to mainPerform.
                                Pattern gcPattern = Pattern.compile("(\\S+)\\s+.*?GC freed.*?paused \\S+ total (\\S+)");
                                Matcher gcMatcher = gcPattern.matcher(logContent);
                                if (gcMatcher.find()) {
                                    String gcCause = gcMatcher.group(1);
                                    float gcDur = DurationUtils.parseDuration(gcMatcher.group(2));
                                    gcStats.gcCost = (long) (gcStats.gcCost + gcDur);
                                    if (!"Background".equals(gcCause)) {
                                        gcStats.blockGcCost = (long) (gcStats.blockGcCost + gcDur);
                                        gcStats.blockGcCount++;
                                    }
                                    if (logPid == logPid2) {
                                        gcStats.mainPerform = (long) (gcStats.mainPerform + gcDur);
                                    }
                                }
                            } else {
                                // Wait times are totalled per cause. Each main-thread wait adds 1
                                // plus its duration to mainWait.
                                Pattern waitPattern = Pattern.compile("WaitForGcToComplete blocked \\S+ on (\\S+) for (\\S+)");
                                Matcher waitMatcher = waitPattern.matcher(logContent);
                                if (waitMatcher.find()) {
                                    String causeStr = waitMatcher.group(1);
                                    long durVal = (long) DurationUtils.parseDuration(waitMatcher.group(2));
                                    Long lastVal = gcStats.waitCauseCosts.get(causeStr);
                                    if (lastVal == null) {
                                        gcStats.waitCauseCosts.put(causeStr, durVal);
                                    } else {
                                        gcStats.waitCauseCosts.put(causeStr, lastVal + durVal);
                                    }
                                    if (logPid == logPid2) {
                                        gcStats.mainWait = gcStats.mainWait + 1L + durVal;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // The failure is swallowed, so only this line is skipped and the loop
                        // moves on to the next older line.
                        new RuntimeException(e);
                    }
                }

                try {
                    JSONObject gcJson = null;
                    // GC info is built only when at least one GC line was counted and the main
                    // thread waited.
                    if (gcStats.gcCount != 0 && gcStats.mainWait != 0L) {
                        gcJson = new JSONObject();
                        try {
                            gcJson.put("blockGcCost", gcStats.blockGcCost);
                            gcJson.put("blockGcCount", gcStats.blockGcCount);
                            gcJson.put("gcCount", gcStats.gcCount);
                            gcJson.put("gcCost", gcStats.gcCost);
                            gcJson.put("mainWaitCount", 0);
                            gcJson.put("mainWait", gcStats.mainWait);
                            gcJson.put("mainPerformCount", 0);
                            gcJson.put("mainPerform", gcStats.mainPerform);

                            String gcCause = gcStats.blockGcCause;
                            if (gcCause == null) {
                                // Pick the cause with the longest total wait
                                for (Map.Entry<String, Long> entry : gcStats.waitCauseCosts.entrySet()) {
                                    if (entry.getValue() > gcStats.blockGcCauseCost) {
                                        gcStats.blockGcCauseCost = entry.getValue();
                                        gcStats.blockGcCause = entry.getKey();
                                    }
                                }
                                gcCause = gcStats.blockGcCause;
                            }
                            gcJson.put("blockGcCause", gcCause);
                            gcJson.put("blockGcCauseCost", gcStats.blockGcCauseCost);

                            // With base 1000, perform 100 and wait 100, mainRatio is 20. Since it
                            // is at most 30, blockRatio is added; with block cost 200 that is 20,
                            // giving 40. Since blockRatio is at most 30, gcRatio is added; with GC
                            // cost 400 that is 10, giving 50. The score is capped at 500, and a
                            // zero base gives 0.
                            long scoreBase = gcStats.scoreBase;
                            long score;
                            if (scoreBase == 0L) {
                                score = 0L;
                            } else {
                                long mainRatio = (gcStats.mainPerform + gcStats.mainWait) * 100L / scoreBase;
                                long blockRatio = gcStats.blockGcCost * 100L / scoreBase;
                                long gcRatio = gcStats.gcCost * 25L / scoreBase;
                                gcStats.gcScore = mainRatio;
                                if (mainRatio <= 30L) {
                                    gcStats.gcScore = mainRatio + blockRatio;
                                }
                                if (blockRatio <= 30L) {
                                    gcStats.gcScore += gcRatio;
                                }
                                if (gcStats.gcScore > 500L) {
                                    gcStats.gcScore = 500L;
                                }
                                score = gcStats.gcScore;
                            }
                            gcJson.put("gcScore", score);
                        } catch (JSONException ignored) {
                        }
                    }
                    JsonUtils2.putValue(gcJson, "logcat_gc_info", body);

                    String gcCause = gcStats.blockGcCause;
                    // blockGcCause is filled by the selection loop above only when the GC JSON was
                    // built, so these filters follow that same condition unless the cause was
                    // already set.
                    if (gcCause != null) {
                        logcatFilters.put("logcat_gc_cause", gcCause);
                        logcatFilters.put("logcat_gc_cause_cost", DurationUtils.formatDuration(gcStats.blockGcCauseCost));
                        int blockCount = gcStats.blockGcCount;
                        RangeCounter counter = new RangeCounter("");
                        // Bucket bounds for the blocking GC count are given to the counter in
                        // sorted order.
                        Long[] ranges = { 0L, 1L, 5L, 10L, 20L };
                        Arrays.sort(ranges);
                        counter.ranges = ranges;
                        logcatFilters.put("logcat_gc_count_range", counter.formatRange(blockCount));
                        logcatFilters.put("logcat_gc_total_cost_range", DurationUtils.formatDuration(gcStats.blockGcCost));

                        int count = gcStats.blockGcCount;
                        // Guards against division by zero when no blocking GC was counted.
                        long avgCost = count != 0 ? gcStats.blockGcCost / count : 0L;
                        logcatFilters.put("logcat_gc_avg_cost_range", DurationUtils.formatDuration(avgCost));
                    }

                    JSONObject anrLogJson = null;
                    // ANR log details are reported only for stages 2 and 4. when, what and target
                    // are added only at stage 4, and the extra pair is stored under its own parsed
                    // key.
                    if (anrLog.cost != 0L && (anrLog.stage == 2 || anrLog.stage == 4)) {
                        anrLogJson = new JSONObject();
                        try {
                            anrLogJson.put("cost", anrLog.cost);
                            anrLogJson.put("longMsgEnd", anrLog.longMsgEnd);
                            if (anrLog.stage == 4) {
                                anrLogJson.put("when", anrLog.when);
                                anrLogJson.put("what", anrLog.what);
                                anrLogJson.put("target", anrLog.target);
                                JsonUtils2.putValue(anrLog.extraValue, anrLog.extraKey, anrLogJson);
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                    JsonUtils2.putValue(anrLogJson, "logcat_anr_info", body);
                    String tag = "wrong";
                    // Stages outside 0 to 4 keep the tag "wrong".
                    switch (anrLog.stage) {
                        case 0:
                            tag = "none";
                            break;
                        case 1:
                            tag = "found";
                            break;
                        case 2:
                            tag = "parsed_log";
                            break;
                        case 3:
                            tag = "dropped";
                            break;
                        case 4:
                            tag = "parsed_msg";
                            break;
                    }
                    JsonUtils2.putValue(tag, "anr_log_tag", logcatFilters);
                } catch (Throwable ignored) {
                }
            }

            String dataStr = body.optString("data");
            // Fires when "data" starts with a mainStackFromTrace key whose value begins with a
            // quoted "main". In that case main_stack.txt is added line by line as main_stack_2nd.
            if (!TextUtils.isEmpty(dataStr) && dataStr.startsWith("{\"mainStackFromTrace\":\"\\\"main\\\"")) {
                String mainStack = FileUtils.readFileText(new File(mDirectory, "main_stack.txt"));
                if (!TextUtils.isEmpty(mainStack)) {
                    String[] stackLines = mainStack.split("\n");
                    JSONArray arr = new JSONArray();
                    for (String sl : stackLines) {
                        arr.put(sl);
                    }
                    JsonArrayPutter.put(body, "main_stack_2nd", arr);
                }
            }

            CrashBodyFinisher.finish(writer.body);
        } catch (Throwable t) {
            ExceptionLogger.logThrowable(t);
        }
    }

    /**
     * Fills logCat from the crash directory in turn: memory data, the parent directory,
     * sdk_info.json, durations, activities, scraps, optional custom.json, and finally the
     * configured extra-info writer.
     */
    @Override
    public final void loadCrashInfo(JSONObject logCat, JSONObject extra, File dir) {
        MemoryInfo.LB(logCat, dir);
        // Only the parent-directory step is guarded. The File(dir, name) calls below accept a null
        // parent and resolve the name on its own.
        if (dir != null) {
            ParentDirInfoLoader.load(logCat, dir.getParentFile());
        }
        // An unreadable sdk_info.json or one that is not valid JSON is skipped without error.
        String sdkInfo = FileUtils.readFileText(new File(dir, "sdk_info.json"));
        if (sdkInfo != null) {
            try {
                JSONObject sdkObj = new JSONObject(sdkInfo);
                JsonUtils2.mergeInto(logCat, sdkObj);
            } catch (JSONException ignored) {
            }
        }

        DurationUtils.loadDurations(logCat, dir);
        ActivityTracker3.appendActivity(logCat, dir);
        Scraps.pushTo(logCat, dir);

        // custom.json is read only while the custom JSON flag is enabled.
        if (CustomJsonConfig.enabled) {
            File customFile = new File(dir, "custom.json");
            String customStr = FileUtils.readFileText(customFile);
            if (customStr != null) {
                try {
                    JSONObject customObj = new JSONObject(customStr);
                    JsonUtils2.mergeInto(logCat, customObj);
                } catch (Throwable ignored) {
                }
            }
        }

        // Extra info is written only when the SDK core and its config both exist.
        CrashEngine core = CrashSdk.core;
        if (core != null && core.config != null) {
            ((ExtraInfoWriter) core.config).writeExtraInfo(logCat, extra, dir);
        }
    }

    /**
     * Picks the main stack text in this order: the parsed main-thread lines, each ending in a
     * newline, then main_stack.txt, then a fixed placeholder line. Returns the choice as JSON with
     * an "invalid" flag and an is_new_stack value of 10.
     */
    @Override
    public final String loadStackTrace() {
        JSONObject result = new JSONObject();
        if (stackInfo.mainThread != null) {
            StringBuilder sb = new StringBuilder();
            for (String line : stackInfo.mainThread.threadNames) {
                sb.append(line).append('\n');
            }
            stackTrace = sb.toString();
        } else {
            stackTrace = null;
        }

        if (TextUtils.isEmpty(stackTrace)) {
            stackTrace = FileUtils.readFileText(new File(mDirectory, "main_stack.txt"));
        }

        if (TextUtils.isEmpty(stackTrace)) {
            stackTrace = "at InvalidStack.NoStackAvailable(Invalid.java:1).\n";
        }

        try {
            result.put("mainStackFromTrace", stackTrace);
            // This is a reference comparison, true when the placeholder literal was assigned just
            // above, because equal literals share one interned string. File text with the same
            // characters is a different object and gives false.
            result.put("invalid", stackTrace == "at InvalidStack.NoStackAvailable(Invalid.java:1).\n");
            result.put("is_new_stack", 10);
        } catch (JSONException ignored) {
        }
        return result.toString();
    }

    @Override
    public final boolean upload(DispatchTask task, JSONObject observer) {
        // Upload success is decided entirely by the base class.
        boolean isSuccess = super.upload(task, observer);
        // On a failed upload with Flags.enabled off, the whole crash directory is deleted. With
        // the flag on, the directory is kept.
        if (!Flags.enabled && !isSuccess) {
            FileUtils.deleteRecursively(mDirectory);
        }
        return isSuccess;
    }
}
