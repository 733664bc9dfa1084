/*
 * Buffers, stores and reports API-calling events. init records the period, creates the
 * files/api-calling directory, and replaces the report field list. It then schedules
 * persistAndClear through a ReportTimer message first due one minute later, posts reportAggregated
 * in the main process, and flushes events queued before init. reportLocal queues events until init
 * has succeeded, then hands them straight to EventReporter. persistAndClear writes the in-memory
 * AggregatedEvent map to a file named "<millis>-<pid>" and empties the map. reportAggregated loads
 * the files from earlier time slots and merges records with equal status hashes. It deletes those
 * files and sends each merged record to the monitor, split into category, metric and extra.
 */
package com.bytedance.pumbaa.inventory;

import X.ApiCallingEvent;
import X.BoundedQueue;
import X.ResultFailure;
import X.EventReporter;
import X.FileIO;
import X.HandlerHolder;
import X.ReportTimer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.bytedance.pumbaa.common.business.SignalCenter;
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.pumbaa.common.interfaces.IEventMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.SetsKt;

public final class ReportManager {

    public static final ReportManager INSTANCE = new ReportManager();

    /**
     * Null until init runs. reportLocal and reportAggregated both treat null as not initialised.
     */
    public static File baseDir;

    public static final List<String> reportFields =
            new ArrayList<String>();

    public static IEventMonitor monitor;

    public static boolean isInitializationSuccessful;

    /**
     * Length of one reporting slot in seconds. It defaults to one hour and is replaced by init's
     * period argument, which must be positive or getTimeSlot divides by zero.
     */
    public static long periodSeconds = 3600L;

    /**
     * Delay before the report timer's first message.
     */
    public static final long intervalMillis = 60000L;

    public static ReportTimer reportTimer;

    // Events reported before initialization finished
    public static final BoundedQueue<ApiCallingEvent> pendingEvents = new BoundedQueue<>(300);

    public final void init(
            Context context,
            IEventMonitor monitor,
            long period,
            List<String> reportFields) {
        try {
            // The period is stored before anything that can throw, so it changes even when the
            // rest of init fails.
            ReportManager.periodSeconds = period;

            File root = context.getFilesDir();
            baseDir = new File(root, "api-calling");
            // True if the directory already exists or mkdirs created it. If a plain file with that
            // name exists, both checks fail, and events keep going to the pending queue.
            boolean isInitSucc = baseDir.isDirectory() ? true : baseDir.mkdirs();

            ReportManager.monitor = monitor;

            ReportManager.reportFields.clear();
            // The previous field list is cleared and refilled, so each init fully replaces the
            // report fields.
            ReportManager.reportFields.addAll(reportFields);

            isInitializationSuccessful = isInitSucc;

            // Cancel the previous timer before scheduling a new one
            ReportTimer reportTimer = ReportManager.reportTimer;
            if (reportTimer != null) {
                reportTimer.task = null;
                reportTimer.delayMillis = -1L;
            }
            Runnable task = ReportManager::persistAndClear;
            Handler handler = HandlerHolder.getHandler();
            ReportTimer newTimer = new ReportTimer(task, intervalMillis);
            Message message = handler.obtainMessage(HandlerHolder.TIMER_MESSAGE);
            message.obj = newTimer;
            // The first run is timed on the uptime clock, intervalMillis from now, so time spent
            // in deep sleep does not count toward the delay.
            handler.sendMessageAtTime(message, SystemClock.uptimeMillis() + intervalMillis);
            ReportManager.reportTimer = newTimer;

            // Only the main process reads and reports stored files. Other processes only write
            // their own files, and the pid in each name keeps those files apart.
            if (ProcessUtils.isMainProcess(context)) {
                HandlerHolder.getHandler()
                        .post(ReportManager::reportAggregated);
            }

            // Events queued before init are drained only after the directory, monitor and timer
            // are set, and each one is reported with true. reportLocal uses false.
            while (!pendingEvents.isEmpty()) {
                ApiCallingEvent event = pendingEvents.poll();
                if (event != null) {
                    EventReporter.report(event, true);
                }
            }

        } catch (Throwable e) {
            // Any failure is swallowed here, so init never throws to its caller and
            // isInitializationSuccessful may keep its old value.
            new ResultFailure(e);
        }
    }

    public final void reportLocal(ApiCallingEvent eventInfo) {
        // Events that arrive before a successful init wait in the 300-slot queue until the next
        // init drains it.
        if (!isInitializationSuccessful || baseDir == null) {
            pendingEvents.offer(eventInfo);
        } else {
            EventReporter.report(eventInfo, false);
        }
    }

    // Status keys that go to "extra" instead of "category"
    public static final Set<String> extraKeys =
            SetsKt.setOf(new String[]{"pl_page_stack", "pl_btm_stack", "time_grid", "call_stacks", "cookie_params", "nxet_info"});

    public static long getTimeSlot() {
        // Rounds the current time down to the start of its slot, in seconds. With a period of 3600
        // and a current time of 7265 s, the result is 7265 - 65 = 7200.
        long time = System.currentTimeMillis() / 1000;
        return time - time % periodSeconds;
    }

    public static void persistAndClear() {
        try {
            // The name matches the "<digits>-<digits>" pattern that reportAggregated parses. Its
            // first part is the write time in milliseconds.
            String filename = System.currentTimeMillis() + "-" + android.os.Process.myPid();
            FileIO.write(new File(baseDir, filename),
                    AggregatedEvent.gson.toJson(
                            AggregatedEvent.eventsById.values()));
            // The map is cleared only after the write succeeds. If the write throws, the events
            // stay in memory for the next run.
            AggregatedEvent.eventsById.clear();
        } catch (Throwable e) {
            new ResultFailure(e);
        }
    }

    public static void reportAggregated() {
        try {
            if (!isInitializationSuccessful || baseDir == null) {
                return;
            }

            File baseDir = ReportManager.baseDir;

            // The slot start is turned into milliseconds to compare with file timestamps. With a
            // slot start of 7200 s, a file named "7199000-12" is merged and "7300000-12" is kept
            // for a later slot.
            long timeSlot = getTimeSlot() * 1000;
            Map<Integer, AggregatedEvent> eventsById = new LinkedHashMap<Integer, AggregatedEvent>();

            // Files are named "<timestamp millis>-<pid>"; merge those from earlier time slots
            Pattern namePattern = Pattern.compile("(\\d+)-(\\d+)");
            File[] files = baseDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    Matcher matcher = namePattern.matcher(file.getName());
                    if (matcher.find()) {
                        try {
                            long time = Long.parseLong(matcher.group(1));
                            if (time < timeSlot) {
                                try {
                                    AggregatedEvent[] events =
                                            AggregatedEvent.gson.fromJson(
                                                    FileIO.read(file),
                                                    AggregatedEvent[].class);
                                    for (AggregatedEvent event : events) {
                                        try {
                                            int hash = event.getHash();
                                            // The first record seen for a hash becomes the merged
                                            // record, and later ones add into it. Counts 2 and 3
                                            // give 5, and the call-stack sets are joined.
                                            if (eventsById.containsKey(hash)) {
                                                AggregatedEvent aggregatedEvent = eventsById.get(hash);
                                                if (aggregatedEvent != null) {
                                                    aggregatedEvent.count += event.count;
                                                    aggregatedEvent.callStacks.addAll(event.callStacks);
                                                }
                                            } else {
                                                eventsById.put(hash, event);
                                            }
                                        } catch (Throwable ignore) {
                                        }
                                    }
                                } catch (Throwable e) {
                                    new ResultFailure(e);
                                }

                                // The delete sits outside the parse try, so a file from an earlier
                                // slot is removed even when its contents could not be read.
                                file.delete();
                            }
                        } catch (Throwable e) {
                            new ResultFailure(e);
                        }
                    }
                }
            }

            for (Map.Entry<Integer, AggregatedEvent> entry : eventsById.entrySet()) {
                AggregatedEvent aggEvent = entry.getValue();

                // With no monitor set, the merged records are not sent anywhere, and their files
                // have already been deleted.
                if (monitor != null) {
                    JSONObject metric = new JSONObject();
                    metric.put("count", aggEvent.count);

                    JSONObject category = new JSONObject();
                    JSONObject extra = new JSONObject();

                    for (Map.Entry<String, Object> statusEntry : aggEvent.statusMap.entrySet()) {
                        // Keys listed in extraKeys go to extra, and all other status keys go to
                        // category.
                        if (extraKeys.contains(statusEntry.getKey())) {
                            extra.put(statusEntry.getKey(), statusEntry.getValue());
                        } else {
                            category.put(statusEntry.getKey(), statusEntry.getValue());
                        }
                    }

                    // Both version signals are added to every record's category.
                    category.put(
                            "pumbaa_app_version",
                            SignalCenter.getSignalValue("pumbaa_app_version"));
                    category.put(
                            "pumbaa_version_code",
                            SignalCenter.getSignalValue("pumbaa_version_code"));

                    JSONArray callStacks = new JSONArray();
                    for (String callStack : aggEvent.callStacks) {
                        callStacks.put(callStack);
                    }
                    // The merged call-stack set is written last, replacing any "call_stacks" value
                    // copied from the status map.
                    extra.put("call_stacks", callStacks);

                    if (ApiCallingServiceImpl.debugReport) {
                        JSONObject debugInfo = new JSONObject();
                        debugInfo.put("service_name", "pns_api_calling_inventory");
                        debugInfo.put("metric", metric);
                        debugInfo.put("category", category);
                        debugInfo.put("extra", extra);
                    }

                    // Each merged record becomes one event under the same service name.
                    monitor.monitorEvent("pns_api_calling_inventory", category, metric, extra);
                }
            }
        } catch (Throwable throwable) {
            // JSONObject.put declares the checked JSONException. It and any other failure leave
            // this method unchecked through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
