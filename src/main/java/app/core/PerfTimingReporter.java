/*
 * Gathers timings in two places: recordTiming appends local microsecond samples per name, and the
 * scheduleReport coroutine merges them every 20 s with the native caller's metrics. When the total
 * sample count has grown, that pass writes summary and detail CSV files. start must run first,
 * because it supplies the context the writes need and launches the loop once, and only when
 * enabled. currentNanoTime and recordTiming work as a pair: the first returns the start time the
 * second measures from.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.text.Charsets;

import ttp.orbu.sdk.netnative.TTPOrbuNetworkCaller;

/**
 * Collects per-name timing samples in microseconds and, when enabled, periodically writes summary
 * and detail CSV reports to the Downloads area. The shared instance takes its enabled flag from
 * TtpLogger.isDebug.
 */
public final class PerfTimingReporter {
    public static final PerfReporterCompanion companion = new PerfReporterCompanion();
    /**
     * Built once when the class loads, so TtpLogger.isDebug is read at that moment; a later change
     * to isDebug does not enable the instance built then.
     */
    public static PerfTimingReporter instance = new PerfTimingReporter(TtpLogger.isDebug);

    /**
     * Set true by start right after the launch and never cleared, so a later start does not launch
     * a second loop.
     */
    public boolean scheduled;
    /**
     * Maps each name to its microsecond samples. recordTiming adds entries, and the report loop
     * reads them through a shallow copy into a LinkedHashMap.
     */
    public final ConcurrentHashMap<String, List<Long>> samples;
    /**
     * Final, so it is fixed per instance; it gates currentNanoTime, recordTiming and the launch in
     * start.
     */
    public final boolean enabled;
    /**
     * Overwritten by every start call, so reports go through the latest context given.
     */
    public Context context;

    /**
     * The simple class name, passed along with every log call this class makes.
     */
    public final String tag;
    /**
     * Total number of samples at the last written report. It starts at 0, so the first pass with
     * any sample writes.
     */
    public int lastSampleCount;

    public final long reportIntervalSeconds;
    /**
     * Both names have no extension: before API 29 the file is named exactly this, and on 29 and up
     * MediaStore is given text/csv as the MIME type.
     */
    public final String detailsFileName;
    public final String summaryFileName;

    /**
     * Returns null when disabled, so recordTiming sees a null start time and stores nothing.
     */
    public final Long currentNanoTime() {
        // The value is only meaningful as a start for recordTiming, since nanoTime has no fixed
        // origin.
        if (this.enabled) {
            return System.nanoTime();
        }
        return null;
    }

    /**
     * Only the enabled flag comes from the caller; the tag, interval and file names are the same
     * for every instance.
     */
    public PerfTimingReporter(boolean enabled) {
        this.enabled = enabled;
        this.tag = ClassRefs.of(PerfTimingReporter.class).getSimpleName();
        // A ConcurrentHashMap lets recordTiming on many threads and the loop's copy work on the
        // map without outside locking.
        this.samples = new ConcurrentHashMap();
        // Interval between reports is 20 seconds, which scheduleReport turns into a 20000 ms
        // delay.
        this.reportIntervalSeconds = 20L;
        this.summaryFileName = "orbuSdkPerfReportSummary";
        this.detailsFileName = "orbuSdkPerfReportDetails";
    }

    // Suspending loop: waits for the interval, merges native and local timings and
    // writes the CSV reports whenever more samples are available than last time.
    public final Object scheduleReport(ContinuationCallback2<? super Unit> continuationCallback2) {
        // The frame carries the suspended state: first holds the reporter, second the result it
        // was resumed with, and resumeState the label to return to.
        ProfilingScheduleReportContinuation frame;
        resolveFrame: {
            // A frame of this type with its sign bit set is reused, and clearing the bit recovers
            // the stored state. Any other callback gets a fresh frame wrapped around it.
            if (continuationCallback2 instanceof ProfilingScheduleReportContinuation) {
                frame = (ProfilingScheduleReportContinuation) continuationCallback2;
                int pendingState = frame.resumeState;
                if ((pendingState & 0x80000000) != 0) {
                    // For example, a stored 0x80000001 becomes 1, which resumes after the delay.
                    frame.resumeState = pendingState - Integer.MIN_VALUE;
                    break resolveFrame;
                }
            }

            frame = new ProfilingScheduleReportContinuation(this, continuationCallback2);
        }

        // The value the coroutine was resumed with, possibly a wrapped failure that throwOnFailure
        // rethrows.
        Object result = frame.second;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Throwable error = null;
        int step;
        PerfTimingReporter reporter;
        // State 1 resumes after the delay, and a failure there goes to the error-logging step
        // instead of ending the loop. State 2 resumes after the yield and starts the next delay.
        switch (frame.resumeState) {
            case 0:
                // On first entry, a failure result is rethrown to the caller instead of being
                // logged.
                ResultKt.throwOnFailure(result);
                reporter = this;
                step = 0;
                break;
            case 1:
                reporter = (PerfTimingReporter) frame.first;
                try {
                    ResultKt.throwOnFailure(result);
                    step = 1;
                } catch (Exception e) {
                    error = e;
                    step = 2;
                }
                break;
            case 2:
                reporter = (PerfTimingReporter) frame.first;
                // A failure delivered after the yield also propagates out and ends the loop.
                ResultKt.throwOnFailure(result);
                step = 0;
                break;
            default:
                // This method stores only 1 and 2 in resumeState, so any value other than 0, 1 or
                // 2 ends here with an exception.
                throw new IllegalStateException("");
        }

        // Step 0 waits, step 1 merges and writes, and step 2 logs the captured error. Every pass
        // ends with a yield, so apart from thrown failures the method returns only to suspend.
        while (true) {
            // Breaking out of failed skips the yield and reaches step = 2, so the next pass logs
            // the error.
            failed: {
                switch (step) {
                    case 0:
                        try {
                            long delayMillis = reporter.reportIntervalSeconds * 1000;
                            // Saved before the call so that a resume in state 1 finds the reporter
                            // and continues with step 1.
                            frame.first = reporter;
                            frame.resumeState = 1;
                            // Any return other than the suspend marker means the delay already
                            // finished, so the merge step runs at once.
                            if (CoroutineDelay.delay(delayMillis, frame) == suspended) {
                                return suspended;
                            }
                            step = 1;
                            continue;
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                    case 1:
                        try {
                            Object metrics;
                            try {
                                // Any throwable from the native call becomes an empty map, so a
                                // native failure only drops the native timings.
                                metrics = TTPOrbuNetworkCaller.INSTANCE.profilingPerfUtilsGetMetrics();
                            } catch (Throwable t) {
                                metrics = new FailureResult2(t);
                            }
                            Map fallback = MapUtils2.emptyMap();
                            if (metrics instanceof FailureResult2) {
                                metrics = fallback;
                            }

                            Map nativeMetrics = (Map) metrics;
                            // A null result from the native call is treated like a failure and
                            // becomes an empty map.
                            if (nativeMetrics == null) {
                                nativeMetrics = MapUtils2.emptyMap();
                            }

                            // Native entries go in after local ones, so a name present in both
                            // keeps only the native list.
                            LinkedHashMap merged = new LinkedHashMap<>(reporter.samples);
                            merged.putAll(nativeMetrics);
                            // Counts samples across all lists, local and native, so lists of 3 and
                            // 5 give 8. A native value that is not a List throws
                            // ClassCastException here, and the catch turns it into a logged error.
                            int sampleCount = 0;
                            Iterator values = merged.values().iterator();

                            while (values.hasNext()) {
                                sampleCount += ((List) values.next()).size();
                            }

                            // Reports are rewritten only when the total grows. For example, 40
                            // samples last time and 40 now writes nothing.
                            if (sampleCount > reporter.lastSampleCount) {
                                // Updated before writing, so a failed write is not retried until
                                // the count grows again.
                                reporter.lastSampleCount = sampleCount;
                                // context is null until start is called, and writeToDownloads then
                                // returns false without writing.
                                reporter.writeToDownloads(reporter.context, reporter.summaryFileName, reporter.buildSummaryCsv(merged));
                                Context reportContext = reporter.context;
                                String detailsName = reporter.detailsFileName;
                                StringBuilder details = new StringBuilder();
                                Iterator entries = merged.entrySet().iterator();

                                while (entries.hasNext()) {
                                    Map.Entry entry = (Map.Entry) entries.next();
                                    // Each detail row is the name followed by the list's text form
                                    // of its raw microsecond samples.
                                    details.append((String) entry.getKey() + ", " + (List) entry.getValue() + "\n");
                                }

                                reporter.writeToDownloads(reportContext, detailsName, details.toString());
                                // The summary is built a second time for the log, from the same
                                // merged map.
                                LogUtils.logWarn(TaggedLogger.DEFAULT, reporter.tag, reporter.buildSummaryCsv(merged), (Throwable) null, 4, (Object) null);
                            }
                            // Breaking here leaves the switch and goes on to the yield, not to
                            // step 2.
                            break;
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                    default:
                        // error holds whatever step 0 or step 1 caught. The loop carries on after
                        // logging it.
                        LogUtils.logError(TaggedLogger.DEFAULT, reporter.tag, "Error in scheduleReport: " + error.getMessage(), (Throwable) null, 4, (Object) null);
                        break;
                }

                // Saved so that resuming in state 2 restores the reporter.
                frame.first = reporter;
                frame.resumeState = 2;
                // Yields before the next delay, and resuming in state 2 goes back to step 0.
                if (CoroutineYield.yieldNow(frame) == suspended) {
                    return suspended;
                }
                // The yield returned without suspending, so the loop goes straight on to another
                // delay.
                step = 0;
                continue;
            }

            // Reached only through break failed; the next pass runs the default branch and logs
            // the error.
            step = 2;
        }
    }

    /**
     * Writes content as UTF-8 to fileName under Downloads. Returns false for a null context, an
     * uncreatable directory or an IOException. On API 29+ a null insert result skips the write and
     * still returns true.
     */
    public final boolean writeToDownloads(Context context, String fileName, String content) throws IOException {
        File downloadsDir;
        if (context != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            // From API 29 the public Downloads directory is used, and earlier versions use the
            // external storage root.
            if (sdkInt >= 29) {
                downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            } else {
                downloadsDir = Environment.getExternalStorageDirectory();
            }

            // Logged before any check, so every call records the chosen directory even if writing
            // later fails.
            LogUtils.logWarn(TaggedLogger.DEFAULT, "downloadsDir: " + downloadsDir, this.tag, (Throwable) null, 4, (Object) null);
            // mkdirs runs only when the directory is missing; an existing directory goes straight
            // to writing.
            if (!downloadsDir.exists() &&
                    !downloadsDir.mkdirs()) {
                LogUtils.logError(
                        TaggedLogger.DEFAULT,
                        "Failed to create Downloads directory",
                        this.tag,
                        (Throwable) null,
                        4,
                        (Object) null);
                return false;
            } else {
                // On API 29+ outputFile only feeds the log message, because the data goes through
                // MediaStore.
                File outputFile = new File(downloadsDir, fileName);
                // Null until a stream opens, which lets the finally block tell whether there is
                // anything to close.
                OutputStream outputStream = null;

                try {
                    if (sdkInt >= 29) {
                        ContentValues contentValues = new ContentValues();
                        // These keys set the display name, the MIME type and the relative path
                        // under Downloads.
                        contentValues.put("_display_name", fileName);
                        contentValues.put("mime_type", "text/csv");
                        contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/");
                        ContentResolver contentResolver = context.getContentResolver();
                        Uri collectionUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                        // The insert goes through the Helios hook, which may replace its result.
                        HeliosApiHook hook = new HeliosApiHook();
                        // The same argument array goes to preInvoke and postInvoke, so the hook
                        // sees both ends of one call.
                        Object[] hookArgs = {collectionUri, contentValues};
                        ExtraInfo info = new ExtraInfo(false,
                                "(Landroid/net/Uri;Landroid/content/ContentValues;)Landroid/net/Uri;",
                                "YCtuUwA8StnfVEMkQVyPZQ==");
                        // preInvoke runs before the insert, and its intercept flag decides whether
                        // the real insert happens at all.
                        Result hookResult = hook.preInvoke(10972, "android/content/ContentResolver",
                                "insert", contentResolver, hookArgs, "android.net.Uri", info);
                        Uri uri;
                        // postInvoke gets false when the hook supplied the URI and true after a
                        // real insert.
                        if (hookResult.intercept) {
                            hook.postInvoke(null, 10972, "android/content/ContentResolver",
                                    "insert", contentResolver, hookArgs, info, false);
                            uri = (Uri) hookResult.returnValue;
                        } else {
                            uri = contentResolver.insert(collectionUri, contentValues);
                            hook.postInvoke(uri, 10972, "android/content/ContentResolver",
                                    "insert", contentResolver, hookArgs, info, true);
                        }
                        outputStream = uri != null ? context.getContentResolver().openOutputStream(uri) : null;
                    } else {
                        // Before API 29 the file is created or truncated directly at the path
                        // built above.
                        outputStream = (OutputStream) (new FileOutputStream(outputFile));
                    }

                    if (outputStream != null) {
                        OutputStream it = outputStream;
                        // On a write failure the stream is closed with the error attached, and the
                        // error is rethrown. An IOException is then caught below.
                        try {
                            // The whole string is written as UTF-8 in one call; for example, the
                            // two characters "µs" become 3 bytes.
                            byte[] bytes = content.getBytes(Charsets.UTF_8);
                            it.write(bytes);
                        } catch (Throwable writeError) {
                            CloseableKt.closeFinally(it, writeError);
                            throw writeError;
                        }
                        it.close();
                    }

                    LogUtils.logWarn(TaggedLogger.DEFAULT, "File saved to: " + outputFile.getAbsolutePath(), this.tag, (Throwable) null, 4, (Object) null);
                    return true;
                } catch (IOException e) {
                    LogUtils.logError(TaggedLogger.DEFAULT, "Error writing file: " + e.getMessage(), this.tag, (Throwable) null, 4, (Object) null);
                    return false;
                } finally {
                    // An exception from this close propagates out of the method, which declares
                    // IOException.
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Builds one row per name with count, sum, mean, min, max and percentiles of the microsecond
     * samples. For example, [100, 200, 300] gives 3, 600, 200, 100, 300.
     */
    public final String buildSummaryCsv(Map<String, ? extends List<Long>> samplesByName) {
        // The header names 14 columns, matching the 14 values appended for each row below.
        StringBuilder sb = new StringBuilder("name, count, total_time (microseconds),average (microseconds),min (microseconds),max (microseconds),10pc (microseconds),20pc (microseconds),30pc (microseconds),50pc (microseconds),70pc (microseconds),90pc (microseconds),95pc (microseconds),99pc (microseconds)\n");

        // Rows follow the map's iteration order, which for the merged LinkedHashMap puts local
        // names first and then names only the native side has.
        for (Map.Entry<String, ? extends List<Long>> entry : samplesByName.entrySet()) {
            String name = entry.getKey();
            List samples = entry.getValue();
            sb.append(name).append(',');
            sb.append(samples.size()).append(',');

            long totalTime = 0L;
            for (Number sample : (List<Number>) samples) {
                totalTime += sample.longValue();
            }

            sb.append(totalTime).append(',');
            // The mean is truncated to a whole microsecond, so 200.7 becomes 200.
            sb.append((long) ListUtils4.average(samples)).append(',');
            sb.append(((Number) ListUtils4.min(samples)).longValue()).append(',');
            sb.append(((Number) ListUtils4.max(samples)).longValue()).append(',');
            // Percentiles are appended as StatsUtils returns them, without the long conversion
            // used for min and max.
            sb.append(StatsUtils.percentile(samples, 10)).append(',');
            sb.append(StatsUtils.percentile(samples, 20)).append(',');
            sb.append(StatsUtils.percentile(samples, 30)).append(',');
            sb.append(StatsUtils.percentile(samples, 50)).append(',');
            sb.append(StatsUtils.percentile(samples, 70)).append(',');
            sb.append(StatsUtils.percentile(samples, 90)).append(',');
            sb.append(StatsUtils.percentile(samples, 95)).append(',');
            sb.append(StatsUtils.percentile(samples, 99)).append('\n');
        }

        return sb.toString();
    }

    /**
     * Stores context on every call, even when disabled or already scheduled. The report loop is
     * launched at most once per instance.
     */
    public final void start(Context context, CoroutineScope coroutineScope, UndispatchedMarker coroutineStartMode) {
        this.context = context;
        if (this.enabled && !this.scheduled) {
            // The body object gets this reporter and no parent continuation; the scope and start
            // mode come from the caller.
            CoroutineLauncher.launch$default(coroutineScope, coroutineStartMode, null, new PrepareProfilingContinuation(this, (ContinuationCallback2) null), 2);
            // Set only after the launch call returns, so a launch that throws leaves it false and
            // a later start may try again.
            this.scheduled = true;
        }
    }

    /**
     * Appends the time elapsed since nanoStartTime, in microseconds, to the list for name. Does
     * nothing when disabled or when nanoStartTime is null.
     */
    public final void recordTiming(String name, Long nanoStartTime, boolean sendMetricEvent, String extra) {
        if (this.enabled && nanoStartTime != null) {
            List samplesList = (List) this.samples.get(name);
            // An existing but empty list is also replaced with a new one.
            if (samplesList == null || samplesList.isEmpty()) {
                this.samples.put(name, new ArrayList());
            }

            // Measured after the map work, so the time spent setting up the list is counted in the
            // sample.
            long duration = System.nanoTime() - nanoStartTime;
            // Nanoseconds are divided by 1000 and truncated, so 1234567 ns becomes 1234 µs.
            long durationInMicros = (long) ((double) duration / 1000.0);
            // Looked up again because the list may have just been created above.
            List<Long> timings = this.samples.get(name);
            if (timings != null) {
                timings.add(durationInMicros);
            }

            // The metric event receives the original nanosecond start time, not the duration.
            if (sendMetricEvent) {
                // Sent only when the reporter is enabled, since the whole body is gated above.
                TtpLogger.metricRecorder.recordMetric(nanoStartTime, name, extra);
            }
        }
    }
}
