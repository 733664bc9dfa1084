/*
 * Routes monitor reports to a single background thread. Once the monitor for
 * AppContextManager.minSdkVersion exists, submitTask sends each task straight to reportExecutor.
 * Before that, it parks tasks in pendingTasks and, from 200 parked tasks on, also submits a
 * MonitorSpillTask. The log, count and rate helpers instead call the monitor directly on the
 * caller's thread.
 */
package app.core;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitor;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class MonitorReporter {
    public static final CopyOnWriteArrayList<Runnable> pendingTasks;
    /**
     * A plain ArrayList of disk-cache keys; CachedTaskRestorer guards it by synchronizing on the
     * list itself.
     */
    public static final List<String> cachedTaskKeys;
    public static final PriorityThreadPoolExecutor reportExecutor;

    static {
        pendingTasks = new CopyOnWriteArrayList<>();
        cachedTaskKeys = new ArrayList<>();
        PriorityThreadFactory factory = new PriorityThreadFactory();
        // One worker thread from PriorityThreadFactory, a 30-second keep-alive, and a queue of 128
        // waiting tasks; DiscardOldestPolicy drops the oldest waiting task to admit a new one when
        // the queue is full.
        reportExecutor = new PriorityThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue(128),
                factory,
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * Synchronized on the class, so the null check and the parking of a task happen as one step.
     */
    public static synchronized void submitTask(Runnable runnable) {
        if (SDKMonitorUtils.LB("" + AppContextManager.minSdkVersion) == null) {
            pendingTasks.add(runnable);
            // Each call made with 200 or more parked tasks submits another MonitorSpillTask; for
            // example, the 200th and 201st calls submit two.
            if (pendingTasks.size() >= 200) {
                reportExecutor.submit(new MonitorSpillTask());
            }
        } else {
            reportExecutor.submit(runnable);
        }
    }

    public static void report(String category, JSONObject json) {
        // The JSON is stored as text so the task holds only strings.
        String serialized = json.toString();
        MonitorReportTask task = new MonitorReportTask(category, serialized);
        submitTask(task);
    }

    /**
     * Unlike report, these calls go straight to the monitor on the calling thread and are never
     * parked: before the monitor exists they are dropped.
     */
    public static void reportLog(String category, JSONObject data) {
        SDKMonitor monitor = SDKMonitorUtils.LB("" + AppContextManager.minSdkVersion);
        if (monitor == null) {
            return;
        }
        monitor.LFFLLL(category, data, null, null);
    }

    public static void reportCount(long value, long count, String source, String metric,
                                   String status, int type, JSONObject extra) {
        SDKMonitor monitor = SDKMonitorUtils.LB("" + AppContextManager.minSdkVersion);
        if (monitor == null) {
            return;
        }
        monitor.LFF(value, count, source, metric, status, type, extra);
    }

    public static void reportRate(long value, long count, String source, String metric,
                                  String status, int type, JSONObject extra) {
        SDKMonitor monitor = SDKMonitorUtils.LB("" + AppContextManager.minSdkVersion);
        if (monitor == null) {
            return;
        }
        monitor.LFI(value, count, source, metric, status, type, extra);
    }
}
