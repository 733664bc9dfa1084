/*
 * Models one crash recorded in its own directory and turns it into an upload. The crash's pid,
 * tid, times, process and thread names and type are held in fields, and concrete subclasses supply
 * the stack trace and crash-specific body and filter entries. loadFromDirectory parses summary
 * files from a directory and returns the first one after sorting by crash time. upload runs the
 * retry check, then either reuses a cached upload.json or builds a fresh body with
 * assemblyCrashBody, runs beforeUpload's filters and event reporting, sends the body with the
 * directory's attachments, and lets afterUpload delete the directory. The crash directory is the
 * shared state: its files feed the body, upload.json and upload_state.inf carry progress across
 * attempts, and it is removed once the crash is done.
 */
package com.bytedance.crash.crash;

import app.core.ActivityTracker3;
import core.AnrCrashFilter;
import app.core.CrashAppContext;
import app.core.CloseUtils;
import app.core.ConfigSnapshot;
import app.core.CrashBodyWriter;
import core.CrashConfig;
import app.core.CrashEngine;
import app.core.CrashReportPayload;
import app.core.CrashSdk;
import app.core.CrashState;
import core.CrashTimeComparator;
import app.core.CustomJsonConfig;
import app.core.CrashReportTask;
import app.core.DurationUtils;
import app.core.CrashEventCallback;
import app.core.ExceptionLogger;
import app.core.ExtraInfoWriter;
import core.FileNames;
import app.core.FileOps;
import core.FileUtils;
import app.core.HotFileStore;
import core.JsonFieldWriter;
import core.JsonNormalizer;
import app.core.JsonUtils2;
import app.core.Md5Util;
import app.core.MemoryBuckets;
import app.core.MonitorConfig2;
import app.core.ParentDirInfoLoader;
import app.core.CmdlineProcessNameUtils;
import core.SdkInfo;
import app.core.ProxyServiceLocator;
import core.SummaryDirFilter;
import core.SummaryWriter;
import app.core.SystemInfoFiller;
import app.core.TimestampFileFilter;
import app.core.UnderscoreTimestampFileFilter;
import app.core.CrashUrlBuilder;
import app.core.ZipUploader;

import android.text.TextUtils;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.ICrashFilter;
import com.bytedance.crash.dumper.MemoryInfo;
import com.bytedance.crash.dumper.Scraps;
import com.bytedance.crash.entity.Header;
import com.bytedance.crash.jni.NativeBridge;
import com.bytedance.services.apm.api.IApmAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances order by crash time, newest first, through compareTo; every field is public and all
 * but mStackTrace are final, so a summary is fixed once built except for its trace.
 */
@SuppressWarnings("all")
public abstract class CrashSummary implements Comparable {
    public final int mPid;
    public final int mTid;
    /**
     * Reported as app_start_up_time and kept apart from mStartTime, which becomes app_start_time
     * and is what Header.create and the filter time calculations use.
     */
    public final long sAppStartUpTime;
    /**
     * The only mutable field: assemblyCrashBody reads it for both data and crash_md5, so it must
     * hold the final trace before the body is built.
     */
    public String mStackTrace;
    /**
     * Root of everything this crash owns: the body reads its files, native queries take its
     * absolute path, upload state lives in it and deleteDirectory removes it.
     */
    public final File mDirectory;
    public final CrashType mCrashType;
    public final long mStartTime;
    public final long mCrashTime;
    public final String mProcessName;
    public final String mThreadName;

    /**
     * Stores each value as given, without validation.
     */
    public CrashSummary(File directory, CrashType crashType, long startTime, long appStartUpTime,
                        long crashTime, String processName, String threadName, int pid, int tid) {
        mDirectory = directory;
        mCrashType = crashType;
        mStartTime = startTime;
        sAppStartUpTime = appStartUpTime;
        mCrashTime = crashTime;
        mProcessName = processName;
        mThreadName = threadName;
        mPid = pid;
        mTid = tid;
    }

    /**
     * Builds candidate summaries from the entries that pass SummaryDirFilter and returns one of
     * them, or null when the listing fails or nothing parses. Each entry is offered to
     * NativeCrashSummary.load, and an entry whose name equals FileNames.SUMMARY_FILE_NAME is also
     * parsed as text, so one file can contribute two candidates.
     */
    public static CrashSummary loadFromDirectory(File directory) {
        File[] files = directory.listFiles(new SummaryDirFilter());
        // listFiles returns null when the path is not a directory or cannot be read, which is
        // reported as no summary.
        if (files == null) {
            return null;
        }

        List<CrashSummary> summaries = new ArrayList<CrashSummary>();
        for (int i = 0, N = files.length; i < N; i++) {
            File file = files[i];
            NativeCrashSummary nativeCrashSummary = NativeCrashSummary.load(file);
            if (nativeCrashSummary != null) {
                summaries.add(nativeCrashSummary);
            }

            // Text summaries are read whole; an unreadable file is skipped without logging.
            if (file.getName().equals(FileNames.SUMMARY_FILE_NAME)) {
                String text = FileUtils.readFileText(file);

                if (text == null) {
                    continue;
                }
                FileNames summary = null;
                try {
                    Matcher matcher = FileNames.SUMMARY_PATTERN.matcher(text);
                    // The pattern must match and expose exactly ten groups: 1 crash time, 2 start
                    // time, 3 touch time, 4 process, 5 thread, 6 pid, 7 tid, 8 foreground flag, 9
                    // silent flag and 10 total time. A match whose tenth group is empty is
                    // skipped.
                    if (matcher.find() && matcher.groupCount() == 10) {
                        String totalTime = matcher.group(10);
                        if (TextUtils.isEmpty(totalTime)) {
                            continue;
                        }
                        // A number that fails to parse throws here; the catch below logs it under
                        // NPTH_JAVA_SUMMARY and summary stays null, so the file contributes
                        // nothing.
                        long crashTime = Long.parseLong(matcher.group(1));
                        long startTime = Long.parseLong(matcher.group(2));
                        long touchTime = Long.parseLong(matcher.group(3));
                        String processName = matcher.group(4);
                        String threadName = matcher.group(5);
                        int pid = Integer.parseInt(matcher.group(6));
                        int tid = Integer.parseInt(matcher.group(7));
                        // Flag groups count as true for any nonzero integer, so 1 and 2 are both
                        // true and only 0 is false.
                        boolean isForeground = Integer.parseInt(matcher.group(8)) != 0;
                        boolean isSilent = Integer.parseInt(matcher.group(9)) != 0;
                        summary = new FileNames(file.getParentFile(), crashTime, startTime,
                                touchTime, processName, threadName, pid, tid, isForeground, totalTime,
                                isSilent);
                    }
                } catch (Throwable e) {
                    ExceptionLogger.log("NPTH_JAVA_SUMMARY", e);
                }
                if (summary != null) {
                    summaries.add(summary);
                }
            }
        }
        if (summaries.isEmpty()) {
            return null;
        }
        // CrashTimeComparator decides which candidate comes first and only that one is returned;
        // the rest are discarded.
        Collections.sort(summaries, new CrashTimeComparator());
        return summaries.get(0);
    }

    /**
     * Copies the header's aid into filters as a string, or an empty string when there is no header
     * object, and then writes the fixed value 2010 over the header's aid, so the copy has to
     * happen first or the original value would be lost.
     */
    private void setInnerAid(JSONObject body) {
        JSONObject header = body.optJSONObject("header");
        JSONObject filters = body.optJSONObject("filters");
        JsonUtils2.put(header != null ? String.valueOf(header.opt("aid")) : "", "aid", filters);
        JsonUtils2.put(2010, "aid", header);
    }

    /**
     * Sorts newest first: with this crash time 2000 and the other 1000 the delta is 1000, giving
     * -1, so this instance comes before the older one; equal times give 0.
     */
    @Override
    public int compareTo(Object another) {
        long delta = mCrashTime - ((CrashSummary) another).mCrashTime;
        if (delta > 0) {
            return -1;
        }
        if (delta < 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Assembles the upload body: a Header is created first, then crash fields, then files merged
     * from the directory, then a long series of filters derived from directory files, native
     * queries and the header. All steps share one try block, so a Throwable stops the remaining
     * steps but the partial body is still returned with the header attached.
     */
    public CrashBodyWriter assemblyCrashBody(CrashConfig config) {
        Header header = Header.create(config, mStartTime, mCrashTime, mCrashType, mPid, mDirectory);
        CrashBodyWriter writer = new CrashBodyWriter();
        try {
            writer.put("pid", mPid);
            writer.put("tid", mTid);
            writer.put("crash_time", mCrashTime);
            writer.put("crash_thread_name", mThreadName);
            writer.put("process_name", mProcessName);
            writer.put("app_start_time", mStartTime);
            writer.put("app_start_up_time", sAppStartUpTime);
            // jiffy comes from the Header built above rather than from a field of this summary.
            writer.put("jiffy", header.jiffy);
            // has_dump is stored as the string true at the top level, while the filters copy
            // further down stores a boolean.
            writer.put("has_dump", String.valueOf(true));
            JsonUtils2.put(CrashAppContext.business, "business", writer.body);
            writer.put("data", mStackTrace);
            writer.put("crash_md5", Md5Util.md5(mStackTrace));
            // A launch mode of 1 is refined by whether the launch switched: it stays 1, or becomes
            // 2 when launchModeSwitched is set; every other value is reported unchanged.
            int launchMode = ActivityTracker3.launchMode;
            if (launchMode == 1) {
                launchMode = ActivityTracker3.launchModeSwitched ? 2 : 1;
            }
            writer.put("launch_mode", launchMode);
            writer.put("launch_time", ActivityTracker3.launchTime);
            // session_id is read from the header JSON, so it reflects what Header.create produced.
            writer.put("session_id", header.json.opt("session_id"));
            // Directory files and extra writers are merged into the body here; the later reads of
            // activity_trace, storage, logcat, app_memory_info and memory_info can only find what
            // has been merged into the body by this point.
            loadCrashInfo(writer.body, header.json, mDirectory);

            // Obtained once and shared by every filter step below; the filters.put calls replace
            // any earlier value stored under the same key.
            JSONObject filters = JsonUtils2.getOrCreateObject("filters", writer.body);


            // tags.txt holds alternating lines: even-indexed lines are keys and odd-indexed lines
            // are their values, so lines a, 1, b, 2 give a=1 and b=2, and a trailing key with no
            // value line is dropped. When tags.txt exists, filters.json is not read.
            File tagFile = new File(mDirectory, "tags.txt");
            if (tagFile.exists()) {
                if (tagFile.exists()) {
                    BufferedReader reader = null;
                    try {
                        reader = new BufferedReader(new FileReader(tagFile));
                        String key = "";
                        int index = 0;
                        while (true) {
                            String value = reader.readLine();
                            if (value == null) {
                                break;
                            }
                            if ((index & 1) == 0) {
                                key = value;
                            } else {
                                CrashBodyWriter.putFilter(writer.body, "filters", key,
                                        value);
                            }
                            ++index;
                        }
                    } catch (Throwable e) {
                    }
                    // A read error ends the loop early, but pairs already stored stay in filters;
                    // the reader is closed either way.
                    CloseUtils.closeQuietly(reader);
                }
            } else {
                // Without tags.txt, the optional filters.json is merged into the whole body, so it
                // can carry top-level keys as well as a filters object; malformed JSON is ignored.
                String content = FileUtils.readFileText(new File(mDirectory, "filters.json"));
                if (content != null) {
                    try {
                        JsonUtils2.merge(writer.body, new JSONObject(content));
                    } catch (JSONException e) {
                        //ignore
                    }
                }
                try {
                    long start = writer.body.optLong("app_start_time");
                    String processName = writer.body.optString("process_name");
                    JSONObject f = writer.body.optJSONObject("filters");
                    boolean isMainProcess = CmdlineProcessNameUtils.isCurrentProcess(CrashAppContext.getContext(), processName);
                    final String mainProcess = isMainProcess ? "main" : processName.replaceAll(":", "@");
                    File rootDir = CrashAppContext.getNpthDir();
                    File rootCustomTagDir = new File(rootDir, "custom_tags");
                    File tmpFile = new File(rootCustomTagDir, mainProcess);
                    File[] mapFiles = tmpFile.listFiles(new TimestampFileFilter(start));
                } catch (Throwable t) {

                }
            }

            // custom_crash_reason.json is parsed as a JSON object and stored under
            // custom_crash_reason; a missing file or bad JSON is swallowed by the catch and the
            // key is left out.
            String customReason = FileUtils.readFileText(
                    new File(mDirectory, "custom_crash_reason.json"));
            try {
                JSONObject jsonFile = new JSONObject(customReason);
                writer.body.put("custom_crash_reason", jsonFile);
            } catch (Throwable e) {

            }

            // The fixed filter entries below come from process-wide state and from the header;
            // optString yields an empty string for any header key that is absent.
            JsonUtils2.putValue(true, "has_dump", filters);
            JsonUtils2.putValue(MonitorConfig2.isRoot(), "is_root", filters);
            JsonUtils2.putValue(HotFileStore.hasCacheDir(), "alog_inited", filters);
            JsonUtils2.putString("sdk_version", SdkInfo.sdkVersion,
                    filters);
            // crash_thread_name falls back to unknown when the body holds no crash_thread_name
            // entry.
            JsonUtils2.putString("crash_thread_name",
                    writer.body.optString(
                            "crash_thread_name",
                            "unknown"), filters);


            JsonUtils2.putValue(NativeBridge.is64Runtime(),
                    "is_64_runtime", filters);
            JsonUtils2.putString("is_hm_os",
                    header.json.optString("is_hm_os"), filters);
            JsonUtils2.putString("version_type",
                    header.json.optString("version_type"), filters);
            JsonUtils2.putString("kernel_version",
                    header.json.optString("kernel_version"), filters);
            JsonUtils2.putString("app_version_exact",
                    header.json.optString("app_version_exact"), filters);
            JsonUtils2.putString("crash_md5",
                    writer.body.optString("crash_md5"), filters);
            JsonUtils2.putString("cpu_model",
                    header.json.optString("cpu_model"), filters);
            JsonUtils2.putString("hardware",
                    header.json.optString("hardware"), filters);
            JsonUtils2.putString("ram_size",
                    header.json.optString("ram_size"), filters);

            // The last resumed activity is the name inside the activity_trace entry selected by
            // activityTraceKeys[2]; if either object is missing, null is passed to putString.
            JSONObject dataJson = writer.body.optJSONObject("activity_trace");
            JSONObject pageJson = null;
            if (dataJson != null) {
                pageJson = dataJson.optJSONObject(ActivityTracker3.activityTraceKeys[2]);
            }
            String activityName;
            if (pageJson != null) {
                activityName = pageJson.optString("name");
            } else {
                activityName = null;
            }
            JsonUtils2.putString("last_resume_activity", activityName, filters);


            final String crashPath = mDirectory.getAbsolutePath();
            // The native abort reason is only read once the native library has loaded, and a null
            // result adds nothing.
            if (NativeBridge.isSoLoaded) {
                String abortMsg = NativeBridge.nLoadNativeCrashAbortReason(crashPath);
                if (abortMsg != null) {
                    try {
                        filters.put("abort_msg", abortMsg);
                    } catch (JSONException e) {
                    }
                }
            }


            // Internal storage totals are copied as strings only when a storage object was merged
            // into the body.
            JSONObject storageJson = writer.body.optJSONObject("storage");
            if (storageJson != null) {
                JsonUtils2.putString("inner_total",
                        storageJson.optString("inner_total"), filters);
                JsonUtils2.putString("inner_free",
                        storageJson.optString("inner_free"), filters);
            }


            // Everything in this block, covering VMA count, peak and current virtual size, RSS and
            // OOM reasons, is skipped when the header has no cpu_abi.
            String cpuType = header.json.optString("cpu_abi");
            if (!TextUtils.isEmpty(cpuType)) {
                // The ABI string is matched by substring: arm64-v8a sets only is_64_devices, x86
                // sets only is_x86_devices, and x86_64 sets both.
                boolean has64Archs = cpuType.contains("64");
                JsonUtils2.putValue(cpuType.contains("86"), "is_x86_devices", filters);
                JsonUtils2.putValue(has64Archs, "is_64_devices", filters);
                final boolean is64Arch = NativeBridge.is64Runtime();
                // getVmSize is asked for the peak value with true and for the current size with
                // false; the multiplications by 1024 further down treat these values as kB.
                long vmPeakSize = NativeBridge.getVmSize(mDirectory.getAbsolutePath(), true);
                String vmaPath = mDirectory.getAbsolutePath();

                boolean isVmaLeak = false;
                if (NativeBridge.isSoLoaded) {
                    // More than 60000 mappings counts as a VMA leak; without the native library
                    // the count is never read and vma_leak is false.
                    isVmaLeak = NativeBridge.nGetVmaCount(vmaPath) > 60000;
                }
                JsonUtils2.putValue(isVmaLeak, "vma_leak", filters);

                boolean isVmpeakLeak = false;
                // When is64Runtime() is false, the peak gets a usage bucket and a leak check
                // against 90% of 4 GiB on a 64-bit device or 3 GiB otherwise, about 3.6 GiB or 2.7
                // GiB; for example 3,900,000 kB is 3,993,600,000 bytes, above 3.6 GiB, so
                // memory_leak is true. On a 64-bit runtime only vm_peak_range is written and
                // isVmpeakLeak stays false.
                if (vmPeakSize > 0) {
                    if (!is64Arch) {
                        final String vmpeakMemUsage =
                                MemoryBuckets.getMemoryUsageBucket(vmPeakSize, has64Archs);
                        JsonUtils2.putString("vm_peak_usage", vmpeakMemUsage, filters);
                        isVmpeakLeak = vmPeakSize * 1024 >
                                ((has64Archs ? (1024 * 1024 * 1024 * 4L) : (1024 * 1024 * 1024 * 3L)) *
                                        0.9F);
                        JsonUtils2.putValue(isVmpeakLeak, "memory_leak", filters);
                    } else {
                        JsonUtils2.putString("vm_peak_range",
                                MemoryBuckets.getMemoryBucket(vmPeakSize), filters);
                    }
                }


                // The current virtual size is bucketed by absolute size on a 64-bit runtime and by
                // usage otherwise; a zero or negative value from the native side is reported as
                // the empty range (0 - 0).
                long vmsizeSize = NativeBridge.getVmSize(mDirectory.getAbsolutePath(), false);
                if (vmsizeSize > 0) {
                    if (is64Arch) {
                        final String vmsizeMemSize =
                                MemoryBuckets.getMemoryBucket(vmsizeSize);
                        JsonUtils2.putString("vmsize_range", vmsizeMemSize, filters);
                    } else {
                        final String vmsizeMemUsage =
                                MemoryBuckets.getMemoryUsageBucket(vmsizeSize, has64Archs);
                        JsonUtils2.putString("vmsize_range", vmsizeMemUsage, filters);
                    }
                } else {
                    try {
                        filters.put("vmsize_range", "(0 - 0)");
                    } catch (JSONException e) {
                    }
                }

                try {
                    // The raw virtual size is stored under memory_size even when it is zero or
                    // negative.
                    writer.body.put("memory_size", vmsizeSize);
                } catch (JSONException e) {
                }

                final String path = mDirectory.getAbsolutePath();

                long resSize = 0;
                // RSS stays 0 when the native library is not loaded, which stores rss as 0 and
                // skips the range below.
                if (NativeBridge.isSoLoaded) {
                    resSize = NativeBridge.nGetVmRss(path);
                }
                try {
                    writer.body.put("rss", resSize);
                } catch (JSONException e) {
                }

                long resIntByte = resSize * 1024;
                boolean isRSSSizeHigh = false;
                // RSS above 200 MiB, that is 209,715,200 bytes, counts as high and later triggers
                // the OOM reason lookup.
                if (resIntByte > 1024L * 1024 * 200) {
                    isRSSSizeHigh = true;
                }
                // for res
                {
                    String resMemSize = null;
                    // Buckets are checked from the largest down, each with an inclusive upper
                    // bound: 300,000 kB is 307,200,000 bytes, above 256 MiB (268,435,456) but not
                    // above 384 MiB, so it lands in (256MB - 384MB].
                    if (resSize > 0) {
                        if (resIntByte > 1024L * 1024 * 1024 * 5) {
                            resMemSize = "(5GB - MAX)";
                        } else if (resIntByte > 1024L * 1024 * 1024 * 4) {
                            resMemSize = "(4GB - 5GB]";
                        } else if (resIntByte > 1024L * 1024 * 1024 * 3) {
                            resMemSize = "(3GB - 4GB]";
                        } else if (resIntByte > 1024L * 1024 * 1024 * 2) {
                            resMemSize = "(2GB - 3GB]";
                        } else if (resIntByte > 1024L * 1024 * 1024) {
                            resMemSize = "(1GB - 2GB]";
                        } else if (resIntByte > 1024L * 1024 * 896) {
                            resMemSize = "(896MB - 1GB]";
                        } else if (resIntByte > 1024L * 1024 * 768) {
                            resMemSize = "(768MB - 896MB]";
                        } else if (resIntByte > 1024L * 1024 * 640) {
                            resMemSize = "(640MB - 768MB]";
                        } else if (resIntByte > 1024L * 1024 * 512) {
                            resMemSize = "(512MB - 640MB]";
                        } else if (resIntByte > 1024L * 1024 * 384) {
                            resMemSize = "(384MB - 512MB]";
                        } else if (resIntByte > 1024L * 1024 * 256) {
                            resMemSize = "(256MB - 384MB]";
                        } else if (resIntByte > 1024L * 1024 * 128) {
                            resMemSize = "(128MB - 256MB]";
                        } else {
                            resMemSize = "(0MB - 128MB]";
                        }

                        try {
                            filters.put("rss_size_range", resMemSize);
                        } catch (JSONException e) {
                        }
                    }
                }

                // OOM reasons are only fetched when one of the three memory signals fired and the
                // native library is loaded. The result must have exactly five entries, mapped in
                // order to native_oom_reason, vma_leak_reason, mem_rss_reason, mem_pss_reason and
                // mem_ref_reason; any other length is ignored.
                if (isVmpeakLeak || isVmaLeak || isRSSSizeHigh) {
                    final String crashPath2 = mDirectory.getAbsolutePath();
                    if (NativeBridge.isSoLoaded) {
                        String[] reasons = NativeBridge.nGetOOMReason(crashPath2);
                        if (reasons != null) {
                            if (reasons.length == 5) {
                                JsonUtils2.putString("native_oom_reason",
                                        reasons[0],
                                        filters);
                                JsonUtils2.putString("vma_leak_reason", reasons[1],
                                        filters);
                                JsonUtils2.putString("mem_rss_reason", reasons[2],
                                        filters);
                                JsonUtils2.putString("mem_pss_reason", reasons[3],
                                        filters);
                                JsonUtils2.putString("mem_ref_reason", reasons[4],
                                        filters);
                            }
                        }
                    }
                }
            }

            // use_time is the whole seconds between app start and crash: a start of 5,000 ms and a
            // crash at 125,900 ms give 120. It is skipped when either time is 0.
            final long crashTime = writer.body.optLong("crash_time");
            final long startTime = writer
                    .body.optLong("app_start_time");
            if (crashTime != 0 && startTime != 0) {
                long used_app = (crashTime - startTime) / 1000;
                JsonUtils2.putValue(used_app, "use_time", filters);
            }
            // The header's last_update_time drives three flags, and a value of 0 there skips all
            // of them.
            final long updateTime = header.json.optLong("last_update_time");
            if (updateTime != 0) {
                final long curStartTime = writer
                        .body.optLong("app_start_time");

                if (curStartTime != 0) {
                    final String validAppInfo;
                    // valid_app_info is true only when the app started strictly after the recorded
                    // update.
                    if (curStartTime > updateTime) {
                        validAppInfo = "true";
                    } else {
                        validAppInfo = "false";
                    }
                    try {
                        filters.put("valid_app_info", validAppInfo);
                    } catch (JSONException e) {
                    }
                }
                // getLastUpdateTime(0) gives the latest known update time, and crash_same_upload
                // is true when the header recorded that same update.
                final long lastUpdateTime = MonitorConfig2.getLastUpdateTime(0);
                if (lastUpdateTime != 0) {
                    final String crashSameUpdate;
                    if (updateTime == lastUpdateTime) {
                        crashSameUpdate = "true";
                    } else {
                        crashSameUpdate = "false";
                    }
                    try {
                        filters.put("crash_same_upload", crashSameUpdate);
                    } catch (JSONException e) {
                    }

                    // When the two differ, the update in force at crash time is looked up;
                    // crash_when_update is false when it matches the header's value and true
                    // otherwise.
                    if (updateTime != lastUpdateTime) {
                        if (crashTime != 0) {
                            final long crashWhenUpdate = MonitorConfig2.getLastUpdateTime(crashTime);
                            if (crashWhenUpdate != 0) {
                                final String crashWhenUpdateString;
                                if (updateTime == crashWhenUpdate) {
                                    crashWhenUpdateString = "false";
                                } else {
                                    crashWhenUpdateString = "true";
                                }
                                try {
                                    filters.put("crash_when_update", crashWhenUpdateString);
                                } catch (JSONException e) {
                                }
                            }
                        }
                    }
                }
            }


            // Normalization runs only at this point, so filter keys added below are not passed
            // through it by this method.
            JsonNormalizer.normalize(filters);

            final String crashPath3 = mDirectory.getAbsolutePath();

            // The thread count is only read with the native library loaded; a count of 0,
            // including the not-loaded case, skips both the range and the leak flag.
            int threadcount = 0;
            if (NativeBridge.isSoLoaded) {
                threadcount = NativeBridge.nGetThreadCount(crashPath3);
            }
            if (threadcount != 0) {
                String threadCountRange;
                // For example 400 threads falls in (350 - 450], and anything above 350 also sets
                // threads_leak.
                if (threadcount > 750) {
                    threadCountRange = "(750 - MAX)";
                } else if (threadcount > 650) {
                    threadCountRange = "(650 - 750]";
                } else if (threadcount > 550) {
                    threadCountRange = "(550 - 650]";
                } else if (threadcount > 450) {
                    threadCountRange = "(450 - 550]";
                } else if (threadcount > 350) {
                    threadCountRange = "(350 - 450]";
                } else if (threadcount > 250) {
                    threadCountRange = "(250 - 350]";
                } else if (threadcount > 150) {
                    threadCountRange = "(150 - 250]";
                } else {
                    threadCountRange = "[0 - 150]";
                }
                try {
                    filters.put("thread_count_range", threadCountRange);
                } catch (JSONException e) {

                }


                boolean isThreadsLeak = threadcount > 350;
                JsonUtils2.putValue(isThreadsLeak, "threads_leak", filters);
                // For a thread leak the native side supplies the leaking thread name and library;
                // a null or empty answer is stored as unknown.
                if (isThreadsLeak) {
                    String threadLeakName = null;
                    if (NativeBridge.isSoLoaded) {
                        threadLeakName = NativeBridge.nGetThreadLeakName(mDirectory.getAbsolutePath());
                    }
                    JsonUtils2.putString("threads_leak_name", TextUtils.isEmpty(threadLeakName) ? "unknown" : threadLeakName, filters);

                    String threadsLeakLibrary = null;
                    if (NativeBridge.isSoLoaded) {
                        threadsLeakLibrary = NativeBridge.nGetThreadLeakLibrary(mDirectory.getAbsolutePath());
                    }
                    JsonUtils2.putString("threads_leak_library", TextUtils.isEmpty(threadsLeakLibrary) ? "unknown" : threadsLeakLibrary, filters);
                }

            }


            final String crashPath4 = mDirectory.getAbsolutePath();

            int fdCount = 0;
            if (NativeBridge.isSoLoaded) {
                fdCount = NativeBridge.nGetFdCount(crashPath4);
            }
            // File descriptor counts follow the same scheme: 1000 lands in (960 - 1200], and more
            // than 960 sets fd_leak and asks for a reason, which defaults to unknown.
            if (fdCount != 0) {
                String fdCountRange;

                if (fdCount > 2000) {
                    fdCountRange = "(2000 - MAX)";
                } else if (fdCount > 1500) {
                    fdCountRange = "(1500 - 2000]";
                } else if (fdCount > 1200) {
                    fdCountRange = "(1200 - 1500]";
                } else if (fdCount > 960) {
                    fdCountRange = "(960 - 1200]";
                } else if (fdCount > 800) {
                    fdCountRange = "(800 - 960]";
                } else if (fdCount > 600) {
                    fdCountRange = "(600 - 800]";
                } else if (fdCount > 400) {
                    fdCountRange = "(400 - 600]";
                } else {
                    fdCountRange = "(0 - 400]";
                }

                try {
                    filters.put("fd_count_range", fdCountRange);
                } catch (JSONException e) {
                }


                JsonUtils2.putValue(fdCount > 960, "fd_leak", filters);
                if (fdCount > 960) {
                    String fdLeakReason = null;
                    if (NativeBridge.isSoLoaded) {
                        fdLeakReason = NativeBridge.nGetFdLeakReason(mDirectory.getAbsolutePath());
                    }
                    JsonUtils2.putString("fd_leak_reason", TextUtils.isEmpty(fdLeakReason) ? "unknown" : fdLeakReason, filters);
                }

            }


            final String crashPath5 = mDirectory.getAbsolutePath();
            int pthreadKeyCount = 0;

            if (NativeBridge.isSoLoaded) {
                pthreadKeyCount = NativeBridge.nNativePthreadKeyCount(crashPath5);
            }
            // Pthread key counts: 110 lands in (100 - 120], and more than 100 sets
            // has_pthread_key_leak and records the leaking library, or unknown.
            if (pthreadKeyCount != 0) {
                String pthreadKeyRange;
                if (pthreadKeyCount > 120) {
                    pthreadKeyRange = "(120 - MAX]";
                } else if (pthreadKeyCount > 100) {
                    pthreadKeyRange = "(100 - 120]";
                } else if (pthreadKeyCount > 80) {
                    pthreadKeyRange = "(80 - 100]";
                } else if (pthreadKeyCount > 60) {
                    pthreadKeyRange = "(60 - 80]";
                } else if (pthreadKeyCount > 40) {
                    pthreadKeyRange = "(40 - 60]";
                } else {
                    pthreadKeyRange = "(0 - 40]";
                }

                try {
                    filters.put("pthread_key_range", pthreadKeyRange);
                } catch (JSONException e) {
                }

                JsonUtils2.putValue(pthreadKeyCount > 100, "has_pthread_key_leak", filters);
                if (pthreadKeyCount > 100) {
                    String fdLeakReason = null;
                    if (NativeBridge.isSoLoaded) {
                        fdLeakReason = NativeBridge.nGetNativePthreadKeyLeakLibrary(mDirectory.getAbsolutePath());
                    }
                    JsonUtils2.putString("pthread_key_leak_lib", TextUtils.isEmpty(fdLeakReason) ? "unknown" : fdLeakReason, filters);
                }

            }

            // Each has_* flag records what SystemInfoFiller.hasFile reports for one file name in
            // the crash directory; these are separate from the has_*_false markers that
            // beforeUpload builds from plain existence checks.
            JsonUtils2.putValue(SystemInfoFiller.hasFile(10, mDirectory, "tombstone.txt"), "has_tombstone_file", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(10, mDirectory, "dlog.txt"), "has_dlog_file", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(512, mDirectory, "logcat.txt"), "has_logcat_file", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(512, mDirectory, "logcat_os.txt"), "has_logcat_file_os", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(64, mDirectory, "malloc.txt"), "has_malloc_file", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(64, mDirectory, "meminfo.txt"), "has_meminfo_file", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(1024, mDirectory, "maps.txt"), "has_maps_file", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(1024, mDirectory, "smaps.txt"), "has_smaps_file", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(64, mDirectory, "pthreads.txt"), "has_pthreads_file", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(64, mDirectory, "threads.txt"), "has_threads_file", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(64, mDirectory, "fds.txt"), "has_fds_file", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(64, mDirectory, "viewTree.txt"), "has_view_tree", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(10, mDirectory, "pthread_key_map.txt"), "has_pthread_key_map_file",
                    filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(10, mDirectory, "pthread_key_info.txt"), "has_pthread_key_file",
                    filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(64, mDirectory, "rountines.txt"), "has_routine_file", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(64, mDirectory, "gfxinfo.txt"), "has_gfx_file", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(64, mDirectory, "os_memory.txt"), "has_os_memory", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(64, mDirectory, "environ.txt"), "has_environ", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(64, mDirectory, "signal_monitor.txt"), "has_signal_monitor_file", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(64, mDirectory, "leak_heap.txt"), "has_heaptrack_file", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(64, mDirectory, "priority_stack.txt"), "has_setpriority_file", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(64, mDirectory, "priority_jstack.txt"), "has_setpriority_file", filters);
            JsonUtils2.putValue(SystemInfoFiller.hasFile(16, mDirectory, "sys_memtrack.txt"), "has_memtrack_dump", filters);

            //dlog
            {
                // dlog.txt is scanned line by line: an onload marker sets dumper_loaded, and each
                // exit status line replaces status with the text after its last colon, so the last
                // such line wins. The line [dumper] exit status: 0 gives status 0 and
                // npth_dumper_success true; a missing or empty file leaves status as none and both
                // flags false.
                File logFile = new File(mDirectory, "dlog.txt");
                boolean hasLoad = false;
                boolean isSuccess = false;
                String status = "none";
                if (logFile.exists() && logFile.length() > 0) {
                    BufferedReader bufferedReader;
                    FileReader fileReader = null;
                    try {
                        fileReader = new FileReader(logFile);
                        bufferedReader = new BufferedReader(fileReader);
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            if (line.contains("[dumper] onload")) {
                                hasLoad = true;
                                continue;
                            }
                            int keyOff = 0;
                            if (line.contains("[dumper] exit status:") && (keyOff = line.lastIndexOf(':')) != -1) {
                                status = line.substring(keyOff + 1).trim();
                                isSuccess = status.equals("0");
                            }
                        }
                    } catch (Throwable t) {
                    }
                }

                JsonUtils2.putValue(hasLoad, "dumper_loaded", filters);
                JsonUtils2.putString("dumper_exit_code", status, filters);
                JsonUtils2.putValue(isSuccess, "npth_dumper_success", filters);
            }
            // has_logcat is true only for a logcat array that has at least one entry.
            JSONArray body = writer.body.optJSONArray("logcat");
            JsonUtils2.putValue(body != null && body.length() != 0, "has_logcat", filters);

            SystemInfoFiller.fill(filters, writer.body);

            // Native heap figures come from app_memory_info: the range is written for any value,
            // the leak flags compare the size and the allocated size against 256 * 1024 * 1024,
            // and the usage string is derived from both only when the allocated size is positive.
            JSONObject appMemoryJson = writer.body.optJSONObject("app_memory_info");
            if (appMemoryJson != null) {
                long memoryNative = appMemoryJson.optLong("native_heap_size");
                String memoryNativeSize = SystemInfoFiller.memoryRange(memoryNative);
                JsonUtils2.putString("native_heap_range", memoryNativeSize, filters);

                if (memoryNative > 0) {
                    memoryNativeSize = SystemInfoFiller.memoryRange(memoryNative);
                    JsonUtils2.putString("native_heap_range", memoryNativeSize, filters);
                    // 默认先使用 256M为界
                    JsonUtils2.putValue(memoryNative > 256 * 1024 * 1024, "native_heap_leak", filters);

                    // for native heap alloc
                    long memoryNativeAlloc = appMemoryJson.optLong("native_heap_alloc_size");
                    if (memoryNativeAlloc > 0) {
                        // 默认先使用 256M为界
                        JsonUtils2.putValue(memoryNativeAlloc > 256 * 1024 * 1024, "native_heap_alloc_leak", filters);
                        String memoryNativeAllocUsage = SystemInfoFiller.usagePercent(memoryNative, memoryNativeAlloc);
                        JsonUtils2.putString("native_heap_alloc_usage", memoryNativeAllocUsage, filters);
                    }
                }
            }

            // total_pss_range is added only for a positive totalPss.
            JSONObject memoryInfoJson = writer.body.optJSONObject("memory_info");
            if (memoryInfoJson != null) {
                long memoryPss = memoryInfoJson.optLong("totalPss");
                if (memoryPss > 0) {
                    String memoryPssRange = SystemInfoFiller.memoryRange(memoryPss);
                    JsonUtils2.putString("total_pss_range", memoryPssRange, filters);
                }
            }

            // crash_length buckets the time elapsed since the crash and is skipped when the crash
            // time is missing or not in the past; now at 10,000 ms and a crash at 4,000 ms pass
            // 6,000 ms to durationRange.
            long crashTime2 = writer.body.optLong("crash_time", 0);
            long now = System.currentTimeMillis();
            if (crashTime2 > 0 && now > crashTime2) {
                String crashlength = SystemInfoFiller.durationRange(now - crashTime2);
                JsonUtils2.putString("crash_length", crashlength, filters);
            }
            // crash_since_updated buckets crash time minus the header's last update time whenever
            // that update time is positive.
            long updateTime2 = header.json.optLong("last_update_time", 0);
            crashTime2 = writer.body.optLong("crash_time", 0);
            if (updateTime2 > 0) {
                String crashSinceUpdate = SystemInfoFiller.durationRange(crashTime2 - updateTime2);
                JsonUtils2.putString("crash_since_updated", crashSinceUpdate, filters);
            }

            String processName2 = writer.body.optString("process_name");
            long startTime2 = writer.body.optLong("app_start_time");
            // The labeled block lets a missing process name, start time or tag file skip the
            // key-value import through break.
            update:
            {
                if (TextUtils.isEmpty(processName2) || startTime2 == 0) {
                    break update;
                }

                //extra info from KV
                boolean isMainProcess = CmdlineProcessNameUtils.isCurrentProcess(CrashAppContext.getContext(), processName2);
                // Tag files live under tags/<folder> in the SDK directory: the folder is main when
                // isCurrentProcess accepts the name, and otherwise the process name with each
                // colon replaced by @, so app:push becomes app@push.
                final String mainProcess = isMainProcess ? "main" : processName2.replaceAll(":", "@");
                File rootDir = CrashAppContext.getNpthDir();
                File rootCustomTagDir = new File(rootDir, "tags");
                File tmpFile = new File(rootCustomTagDir, mainProcess);
                // Only the first listed file that UnderscoreTimestampFileFilter accepts for this
                // start time is read; its serialized Map entries are copied into filters,
                // replacing existing keys. Any read or cast failure is ignored, and the stream is
                // closed afterwards.
                File[] mapFiles = tmpFile.listFiles(new UnderscoreTimestampFileFilter(startTime2));
                if (mapFiles == null || mapFiles.length < 1) {
                    break update;
                }
                ObjectInputStream input = null;
                try {
                    input = new ObjectInputStream(new FileInputStream(mapFiles[0]));
                    Map<String, Object> map = (Map<String, Object>) input.readObject();
                    if (map != null && filters != null) {
                        for (Map.Entry<String, Object> entry : map.entrySet()) {
                            filters.put(entry.getKey(), entry.getValue());
                        }
                    }
                } catch (Throwable e) {
                }
                CloseUtils.closeQuietly(input);
            }

            // These three steps run last: tagged map sizes are added, then the subclass adds its
            // own body entries and filters, so subclass values can override anything set above.
            assemblyCrashBodyAfterFilter(writer.body, mDirectory);
            assemblySpecialCrashBody(writer, header);
            appendSpecialFilter(writer.body);
        } catch (Throwable t) {
            ExceptionLogger.logThrowable(t);
        }
        // Reached even after a failure above, so the returned writer carries the header JSON and
        // the Header object whenever a step failed.
        writer.put("header", header.json);
        writer.header = header;
        return writer;
    }

    /**
     * Hook for subclasses to add crash-type-specific entries; it receives the writer and the
     * header built in assemblyCrashBody.
     */
    public abstract void assemblySpecialCrashBody(CrashBodyWriter writer, Header header);

    /**
     * Hook for subclasses to add crash-type-specific filters; it receives writer.body, the whole
     * body JSON object.
     */
    public abstract void appendSpecialFilter(JSONObject writer);

    /**
     * Builds a fresh Header from the same fields assemblyCrashBody uses, without assembling a
     * body.
     */
    public Header assemblyCrashHeader(CrashConfig t) {
        Header header =
                Header.create(t, mStartTime, mCrashTime, mCrashType, mPid,
                        mDirectory);
        return header;
    }

    /**
     * Merges the directory's crash data into info in a fixed order: memory info, parent directory
     * info, sdk_info.json, durations, launch info, all_thread_stacks.json, scraps, the engine
     * config's extra info, and custom.json when custom JSON is enabled. Each JSON file is optional
     * and bad JSON is ignored.
     */
    public void loadCrashInfo(JSONObject info, JSONObject header, File directory) {

        // meminfo
        MemoryInfo.fill(info, directory);

        ParentDirInfoLoader.load(info, directory);

        String extra = FileUtils.readFileText(new File(directory, "sdk_info.json"));
        if (extra != null) {
            try {
                JsonUtils2.merge(info, new JSONObject(extra));
            } catch (JSONException e) {

            }
        }
        DurationUtils.fill(info, directory);

        ActivityTracker3.addLaunchInfo(info, directory);

        extra = FileUtils.readFileText(new File(directory, "all_thread_stacks.json"));
        if (extra != null) {
            try {
                JsonUtils2.merge(info, new JSONObject(extra));
            } catch (Throwable t) {
            }
        }

        Scraps.pushTo(info, directory);

        // Extra info
        CrashEngine core = CrashSdk.core;
        // Extra info is only written once the engine and its config exist; the config is cast to
        // ExtraInfoWriter, and a failed cast propagates to the catch in assemblyCrashBody, ending
        // body assembly.
        if (core != null) {
            ConfigSnapshot config = core.config;
            if (config != null) {
                ((ExtraInfoWriter)
                        config).write(info, header, directory);
            }
        }

        if (CustomJsonConfig.enabled) {
            extra = FileUtils.readFileText(new File(directory,
                    "custom.json"));
            if (extra != null) {
                try {
                    JsonUtils2.merge(info, new JSONObject(extra));
                } catch (Throwable t) {
                }
            }
        }
    }

    /**
     * Implemented by each subclass; nothing in this class calls it.
     */
    public abstract String loadStackTrace();

    public CrashType getCrashType() {
        return mCrashType;
    }

    public long getCrashTime() {
        return mCrashTime;
    }

    public int getTid() {
        return mTid;
    }

    public int getPid() {
        return mPid;
    }

    public String getStackTrace() {
        return mStackTrace;
    }

    /**
     * upload_state.inf stores the retry count as one byte. With no file, 0 is written and the
     * upload proceeds; otherwise a stored value n below 2 is replaced by n + 1. So four calls in a
     * row see no file, 0, 1 and 2, and the fourth logs and returns false.
     */
    public boolean checkIfNeedUpload() {
        File directory = mDirectory;
        File stateFile = new File(directory, "upload_state.inf");
        boolean fileExists = stateFile.exists();
        int retryCount = 0;
        if (fileExists) {
            int value = 0;
            // The do-while(false) only gives break a target: if the file cannot be opened, value
            // stays 0 and 1 is written.
            do {
                FileInputStream input = null;
                try {
                    input = new FileInputStream(stateFile);
                    value = input.read();
                } catch (Exception e) {
                    break;
                }
                try {
                    input.close();
                } catch (Exception e) {
                }
                // An empty state file reads as -1, so an empty upload_state.inf blocks the upload.
                if (value < 0) {
                    return false;
                }

                if (value >= 2) {
                    ExceptionLogger.log("upload failed, retry count is" + value + ".",
                            new Exception());
                    return false;
                }
            } while (false);
            retryCount = value + 1;
        }

        FileOutputStream output = null;
        try {
            output = new FileOutputStream(stateFile);
            // The stream truncates the file and write(int) keeps only the low byte, so after a
            // successful write the file holds one byte; a write error is ignored and the upload
            // still proceeds.
            output.write(retryCount); // overwrite previous file.
            output.close();
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Drives one upload attempt. A crash that has used up its retries has its directory deleted
     * and returns false. Otherwise a cached upload.json with a header is reused as is; only when
     * it is absent or unreadable is a new body assembled and extra merged into its filters, so
     * extra has no effect on a cached body.
     */
    public boolean upload(CrashConfig config, JSONObject extra) {
        if (!checkIfNeedUpload()) {
            deleteDirectory();
            return false;
        }
        boolean result = false;
        boolean needDeleteCache = false;
        File directory = mDirectory;
        boolean writeUploadFile = false;
        File uploadFile = new File(directory, "upload.json");
        String cacheContent = FileUtils.readFileText(uploadFile);
        JSONObject body = null;
        JSONObject header = null;
        if (cacheContent != null) {
            try {
                body = new JSONObject(cacheContent);
                header = body.optJSONObject("header");
            } catch (JSONException e) {
                // ignore
            }
        }
        // bodyReady is false only when building the new body threw; then nothing is sent and
        // afterUpload keeps the directory for a later attempt.
        boolean bodyReady = true;
        if (body == null || header == null) {
            try {
                writeUploadFile = true;
                body = assemblyCrashBody(config).body;
                header = body.optJSONObject("header");
                JSONObject filters = JsonUtils2.getOrCreateObject("filters", body);
                if (extra != null) {
                    JsonUtils2.merge(filters, extra);
                }
            } catch (Throwable t) {
                ExceptionLogger.log("upload exception", t);
                bodyReady = false;
            }
        }
        if (bodyReady) {
            try {
                // beforeUpload returns true when a crash filter rejected the crash; then nothing
                // is sent and afterUpload deletes the directory.
                needDeleteCache = beforeUpload(config, body);
                if (!needDeleteCache) {
                    String content = body.toString();
                    try {
                        // A freshly built body is saved before sending, so a failed send is
                        // retried later with the same JSON; a write error does not stop the send.
                        if (writeUploadFile) {
                            FileOps.writeString(uploadFile, content, false);
                        }
                    } catch (Exception e) {

                    }
                    String url = CrashUrlBuilder.getCrashUrl(mCrashType, header);
                    Objects.toString(mCrashType);
                    // The ZIP upload carries the body plus each file from getAttachmentFileList,
                    // and its send result becomes the return value.
                    result = ZipUploader.create(mCrashType.getName(), url,
                            content, getAttachmentFileList())
                            .send();
                }
            } catch (Throwable t) {
                ExceptionLogger.log("upload exception", t);
                // Any exception during filtering or sending resets needDeleteCache, so the
                // directory survives for the next attempt.
                needDeleteCache = false;
            }
        }
        // Runs on every path past the retry check, including failures, and decides whether the
        // directory is deleted.
        afterUpload(body, result, needDeleteCache);
        mDirectory.getAbsolutePath();
        return result;
    }

    /**
     * Returns true only when the configured crash filter rejects the crash: native crashes go to
     * onNativeCrashFilter with the stack data and thread name, and ANRs go to onAnrCrashFilter
     * only when the filter is an AnrCrashFilter. A filter that throws is ignored and the crash is
     * kept. Otherwise it reports an app exit event, writes a summary JSON through SummaryWriter
     * and returns false.
     */
    private boolean beforeUpload(CrashConfig config, JSONObject body) {
        CrashState state = config.state;
        try {
            ICrashFilter filter = state.crashFilter;
            if (filter != null) {
                try {
                    if (mCrashType == CrashType.NATIVE) {
                        String data = body.optString("data");
                        String threadName = body.optString("crash_thread_name");
                        if (!state.crashFilter.onNativeCrashFilter(data, threadName)) {
                            return true;
                        }
                    } else if (mCrashType == CrashType.ANR && filter instanceof AnrCrashFilter) {
                        body.optString("data");
                        body.optString("anr_info");
                        if (!((AnrCrashFilter) state.crashFilter).onAnrCrashFilter()) {
                            return true;
                        }
                    }
                } catch (Throwable t) {
                    // ignore
                }
            }
            if (mCrashType == CrashType.ANR) {
                body.optLong("app_start_time");
                body.optLong("crash_time");
                body.optString("process_name");
                for (Object callback : (CopyOnWriteArrayList) state.anrCallbacks) {
                }
            }
        } catch (Throwable t) {
            // ignore
        }

        // getOriginalBody returns body itself here; a subclass can override it to supply the JSON
        // that the event and summary fields are read from.
        final JSONObject originBody = getOriginalBody(body);

        long crashTime = mCrashTime;
        JSONObject header = body.optJSONObject("header");

        {
            String scene = null;
            // has_anr_info is only computed for ANR crashes and is true when anr_info is
            // non-empty.
            boolean hasAnrInfo = mCrashType == CrashType.ANR ?
                    !TextUtils.isEmpty(originBody.optString("anr_info")) : false;
            JSONObject activityTrace = originBody.optJSONObject("activity_trace");
            if (activityTrace != null) {
                JSONObject pageJson = activityTrace.optJSONObject(ActivityTracker3.activityTraceKeys[2]);
                if (pageJson != null) {
                    scene = pageJson.optString("name");
                }

            }
            try {
                final CrashEventCallback callback = CrashAppContext.eventCallback;
                // The registered event callback takes priority; the APM agent is only looked up
                // when there is no callback, and with neither no event is sent.
                final IApmAgent apmAgent = callback == null ? ProxyServiceLocator.getService(IApmAgent.class) : null;
                if (callback != null || apmAgent != null) {
                    JSONObject category = new JSONObject();
                    // The category names the crash type, the last resumed activity when known,
                    // has_anr_info for ANRs, and the crash time from this summary rather than from
                    // the body.
                    category.put("app_exit_metrics", mCrashType.getName());
                    if (!TextUtils.isEmpty(scene)) {
                        category.put("scene", scene);
                    }
                    if (mCrashType == CrashType.ANR) {
                        category.put("has_anr_info", hasAnrInfo);
                    }
                    category.put("crash_time", crashTime);
                    if (callback != null) {
                        callback.onEvent("hmd_app_exit_reason", category);
                    } else {
                        apmAgent.monitorEvent("hmd_app_exit_reason", category, null, null);
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }


        CrashType crashType = mCrashType;
        File crashDir = mDirectory;

        // The summary starts with crash_type and, for each listed diagnostic file missing from the
        // crash directory, a has_*_false marker set to 1; all markers are skipped for a null
        // directory.
        JSONObject filterJson = new JSONObject();
        JsonUtils2.put(crashType.getName(), "crash_type", filterJson);
        if (crashDir != null) {
            if (!new File(crashDir, "logcat.txt").exists()) {
                try {
                    filterJson.put("has_logcat_file_false", 1);
                } catch (JSONException e) {
                    // ignore
                }
            }

            if (!new File(crashDir, "maps.txt").exists()) {
                try {
                    filterJson.put("has_maps_file_false", 1);
                } catch (JSONException e) {
                    // ignore
                }
            }

            if (!new File(crashDir, "threads.txt").exists()) {
                try {
                    filterJson.put("has_threads_file_false", 1);
                } catch (JSONException e) {
                    // ignore
                }
            }

            if (!new File(crashDir, "fds.txt").exists()) {
                try {
                    filterJson.put("has_fds_file_false", 1);
                } catch (JSONException e) {
                    // ignore
                }
            }

            if (!new File(crashDir, "meminfo.txt").exists()) {
                try {
                    filterJson.put("has_meminfo_file_false", 1);
                } catch (JSONException e) {
                    // ignore
                }
            }

            if (!new File(crashDir, "viewTree.txt").exists()) {
                try {
                    filterJson.put("has_view_tree_false", 1);
                } catch (JSONException e) {
                    // ignore
                }
            }

            if (!new File(crashDir, "pthread_key_info.txt").exists()) {
                try {
                    filterJson.put("has_pthread_key_file_false", 1);
                } catch (JSONException e) {
                    // ignore
                }
            }

            if (!new File(crashDir, "pthread_key_map.txt").exists()) {
                try {
                    filterJson.put("has_pthread_key_map_file_false", 1);
                } catch (JSONException e) {
                    // ignore
                }
            }

            if (!new File(crashDir, "malloc.txt").exists()) {
                try {
                    filterJson.put("has_malloc_file_false", 1);
                } catch (JSONException e) {
                    // ignore
                }
            }

            if (!new File(crashDir, "pthreads.txt").exists()) {
                try {
                    filterJson.put("has_pthreads_file_false", 1);
                } catch (JSONException e) {
                    // ignore
                }
            }

            if (!new File(crashDir, "setpriority.txt").exists()) {
                try {
                    filterJson.put("has_setpriority_file_false", 1);
                } catch (JSONException e) {
                    // ignore
                }
            }

            if (!new File(crashDir, "leak_heap.txt").exists()) {
                try {
                    filterJson.put("has_heaptrack_file_false", 1);
                } catch (JSONException e) {
                    // ignore
                }
            }
        }

        // Whole body sections are copied into the summary under their own names; custom is
        // included only when custom JSON is enabled.
        JsonFieldWriter.putValue(originBody.opt("miniapp_info"), "miniapp_info", filterJson);
        JsonFieldWriter.putValue(originBody.opt("plugin_info"), "plugin_info", filterJson);
        JsonFieldWriter.putValue(originBody.opt("process_name"), "process_name", filterJson);
        JsonFieldWriter.putValue(originBody.opt("battery"), "battery", filterJson);
        JsonFieldWriter.putValue(originBody.opt("logcat"), "logcat", filterJson);
        JsonFieldWriter.putValue(originBody.opt("crash_time"), "crash_time", filterJson);
        JsonFieldWriter.putValue(originBody.opt("storage"), "storage", filterJson);
        JsonFieldWriter.putValue(originBody.opt("filters"), "filters", filterJson);
        JsonFieldWriter.putValue(originBody.opt("patch_info"), "patch_info", filterJson);
        JsonFieldWriter.putValue(originBody.opt("pid"), "pid", filterJson);
        JsonFieldWriter.putValue(originBody.opt("is_background"), "is_background", filterJson);
        JsonFieldWriter.putValue(originBody.opt("activity_trace"), "activity_trace", filterJson);
        JsonFieldWriter.putValue(originBody.opt("custom_long"), "custom_long", filterJson);
        if (CustomJsonConfig.enabled) {
            JsonFieldWriter.putValue(originBody.opt("custom"), "custom", filterJson);
        }

        // activity_track is lifted out of custom_long when that object exists.
        if (originBody.optJSONObject("custom_long") != null) {
            JsonFieldWriter.putValue(originBody.optJSONObject("custom_long").opt("activity_track"), "activity_track", filterJson);
        }

        // Selected filter values are copied under names prefixed with filters:, so they stay apart
        // from top-level copies such as sdk_version taken from the header.
        if (originBody.opt("filters") != null) {
            JsonFieldWriter.putValue(originBody.optJSONObject("filters").opt("sdk_version"), "filters:sdk_version", filterJson);
            JsonFieldWriter.putValue(originBody.optJSONObject("filters").opt("sdk_version_name"), "filters:sdk_version_name", filterJson);
            JsonFieldWriter.putValue(originBody.optJSONObject("filters").opt("is_root"), "filters:is_root", filterJson);
            JsonFieldWriter.putValue(originBody.optJSONObject("filters").opt("is_x86_devices"), "filters:is_x86_devices", filterJson);
            JsonFieldWriter.putValue(originBody.optJSONObject("filters").opt("is_64_runtime"), "filters:is_64_runtime", filterJson);
            JsonFieldWriter.putValue(originBody.optJSONObject("filters").opt("kernel_version"), "filters:kernel_version", filterJson);
        }
        // Header fields identify the device and SDK; err_os_not_Android is set to 1 for any os
        // value other than Android, including the empty string returned when os is absent.
        if (header != null) {
            JsonFieldWriter.putString(header.optString("sdk_version_name"), "sdk_version_name", filterJson);
            JsonFieldWriter.putString(header.optString("sdk_version"), "sdk_version", filterJson);
            String os = header.optString("os");
            if ("Android" != os && !"Android".equals(os)) {
                try {
                    filterJson.put("err_os_not_Android", 1);
                } catch (JSONException e) {
                    // ignore
                }
            }
            JsonFieldWriter.putString(header.optString("os_version"), "os_version", filterJson);
            JsonFieldWriter.putString(header.optString("os_api"), "os_api", filterJson);
            JsonFieldWriter.putString(header.optString("device_model"), "device_model", filterJson);
            JsonFieldWriter.putString(header.optString("device_brand"), "device_brand", filterJson);
            JsonFieldWriter.putString(header.optString("device_manufacturer"), "device_manufacturer", filterJson);
            JsonFieldWriter.putString(header.optString("cpu_abi"), "cpu_abi", filterJson);
            JsonFieldWriter.putString(header.optString("unique_key"), "unique_key", filterJson);
        }

        // The summary is written whether or not a filter was present, and false tells upload to go
        // ahead and send.
        new SummaryWriter(filterJson).write();
        return false;
    }

    /**
     * On success the crash is removed from HotFileStore, a report payload is queued in
     * CrashReportTask.pendingPayloads and the directory is deleted. On failure the directory is
     * deleted only when needDeleteCache is true, which happens when a filter rejected the crash;
     * otherwise it is kept for a retry. Errors here are ignored.
     */
    private void afterUpload(JSONObject uploadData, boolean isSuccess, boolean needDeleteCache) {
        try {
            if (isSuccess) {
                HotFileStore.remove(mProcessName, mStartTime, mCrashTime, mCrashType);
                CrashReportPayload payload = new CrashReportPayload(mCrashType, uploadData);
                CrashReportTask.pendingPayloads.add(payload);
                ConcurrentLinkedQueue<CrashReportTask> tasks = CrashReportTask.pendingTasks;
                if (!tasks.isEmpty()) {
                    for (CrashReportTask task : tasks) {
                    }
                }
            } else {
                if (!needDeleteCache) {
                    return;
                }
            }
            deleteDirectory();
        } catch (Throwable t) {
            // ignore
        }
    }

    /**
     * Deletes the crash directory tree; if anything is left, upload_state.inf is recreated so that
     * a later checkIfNeedUpload finds a state file instead of starting a fresh retry count.
     */
    private void deleteDirectory() {
        mDirectory.getAbsolutePath();
        FileUtils.deleteRecursively(mDirectory);
        if (mDirectory.exists()) { // 防止删除失败导致重复传
            FileUtils.createChildFile(mDirectory, "upload_state.inf");
        }
    }

    public String getProcessName() {
        return mProcessName;
    }

    public String getThreadName() {
        return mThreadName;
    }

    /**
     * Attachments are the direct entries of the crash directory except names ending in .summary,
     * .json or .inf, so upload.json, filters.json and upload_state.inf are not attached;
     * subdirectories are not excluded. A failed listing gives an empty list.
     */
    public List<File> getAttachmentFileList() {
        List<File> result = new ArrayList<File>();
        File[] files = mDirectory.listFiles();
        if (files != null) {
            for (int i = 0, N = files.length; i < N; i++) {
                File file = files[i];
                String fileName = file.getName();
                if (fileName.endsWith(".summary")) {
                    continue;
                }
                if (fileName.endsWith(".json")) {
                    continue;
                }
                if (fileName.endsWith(".inf")) {
                    continue;
                }
                result.add(file);
            }
        }
        return result;
    }

    /**
     * Default hook used by beforeUpload: the body is its own original.
     */
    public JSONObject getOriginalBody(JSONObject body) {
        return body;
    }

    public long getStartTime() {
        return mStartTime;
    }

    /**
     * Asks the native side to parse smaps when its library is loaded, then turns maps_size.txt
     * into tagged_maps_size and deletes the file. The first line lists column names separated by
     * single spaces; each later row with the same number of fields becomes an object, so a header
     * of name size and a row of heap 1024 give name=heap and size=1024, both as strings. Rows with
     * a different field count are skipped.
     */
    public static void assemblyCrashBodyAfterFilter(JSONObject info, File directory) {
        final String crashPath = directory.getAbsolutePath();
        if (NativeBridge.isSoLoaded) {
            NativeBridge.nParseSmaps(crashPath);
        }
        File file = new File(directory, "maps_size.txt");
        if (file.exists()) {
            try {
                BufferedReader taggedMapsReader = new BufferedReader(new FileReader(file));
                String header = taggedMapsReader.readLine();
                // An empty file, or a header with fewer than two names, returns before anything is
                // added to info.
                if (header == null) {
                    return;
                }
                String headNames[] = header.trim().split(" ");
                if (headNames.length < 2) {
                    return;
                }

                JSONArray taggedMapsArray = new JSONArray();
                String line;
                while ((line = taggedMapsReader.readLine()) != null) {
                    String items[] = line.trim().split(" ");
                    if (items.length != headNames.length) {
                        continue;
                    }
                    JSONObject item = new JSONObject();
                    for (int i = 0; i < headNames.length; ++i) {
                        item.put(headNames[i], items[i]);
                    }
                    taggedMapsArray.put(item);
                }
                taggedMapsReader.close();
                // The array is stored only after all rows have been read; a read or JSON error
                // leaves tagged_maps_size unset, and the file is still deleted afterwards.
                info.put("tagged_maps_size", taggedMapsArray);
            } catch (Throwable t) {
            }
            // 删除 maps_size.txt 解析好的 tagged_maps_size 已经写入 json 中
            FileOps.deleteFile(file);
        }
    }

}
