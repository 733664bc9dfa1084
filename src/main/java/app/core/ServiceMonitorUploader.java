/*
 * Periodic task that drains every queue in ServiceMonitorManager.queueMap. It turns each event
 * into a service_monitor JSON record and groups the records per crash registration with that
 * registration's crash header. All groups go out in one upload to the configured report URL. One
 * run stops draining after 101 events in total. It reschedules itself every 30 seconds while
 * either pending counter is positive.
 */
package app.core;

import android.os.Process;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.entity.Header;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ServiceMonitorUploader implements Runnable {
    public static final ServiceMonitorUploader INSTANCE = new ServiceMonitorUploader();
    /**
     * Set once by the first ServiceMonitorManager, so the task is registered with Scheduler a
     * single time.
     */
    public volatile boolean scheduled = false;

    @Override
    public final void run() {
        try {
            JSONArray jSONArray = new JSONArray();
            int pid = Process.myPid();
            long currentTimeMillis = System.currentTimeMillis();
            String str = "0";
            int i = 0;
            boolean z = false;
            // Iterates a live view of the keys, so registrations added during a run may or may not
            // be seen.
            for (CrashRegistration crashRegistration : ServiceMonitorManager.queueMap.keySet()) {
                ConcurrentLinkedQueue<ServiceMonitorEvent> concurrentLinkedQueue = ServiceMonitorManager.queueMap.get(crashRegistration);
                if (concurrentLinkedQueue != null) {
                    JSONArray jSONArray2 = new JSONArray();
                    while (!concurrentLinkedQueue.isEmpty()) {
                        ServiceMonitorEvent poll = concurrentLinkedQueue.poll();
                        // A failed put leaves a partial record, which is still added below.
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("log_type", "service_monitor");
                            jSONObject.put("event_type", "exception");
                            jSONObject.put("service", poll.service);
                            jSONObject.put("status", poll.status);
                            jSONObject.put("category", poll.category);
                            jSONObject.put("metric", poll.metric);
                            jSONObject.put("sid", LaunchTracker.getStartTime());
                            jSONObject.put("timestamp", System.currentTimeMillis());
                            jSONObject.put("crash_time", poll.crashTime);
                            jSONObject.put("process_name", ProcessUtils2.ensureProcessName());
                            jSONObject.put("crash_thread_name", poll.threadName);
                        } catch (Exception unused) {
                        }
                        jSONArray2.put(jSONObject);
                        // Counts down per drained event, so this counter reaches zero only when
                        // every queued event has been taken.
                        ServiceMonitorManager.pendingCount.decrementAndGet();
                        i++;
                        // At most 100 events are sent per run
                        if (i > 100) {
                            z = true;
                            break;
                        }
                    }
                    if (jSONArray2.length() != 0) {
                        JSONObject jSONObject2 = new JSONObject();
                        // Keeps the value from the last registration that produced records. It is
                        // sent below as the device_id parameter, with "0" when none produced any.
                        str = crashRegistration.resolveProcessName("0");
                        jSONObject2.put("data", jSONArray2);
                        // Each group's header is built with CrashType.ENSURE and the same run
                        // timestamp and pid.
                        JSONObject json = Header.LB(crashRegistration, currentTimeMillis, CrashType.ENSURE, pid).L;
                        json.put("from", "npth");
                        jSONObject2.put("header", json);
                        jSONArray.put(jSONObject2);
                        // Once the cap is hit, the remaining registrations wait for the next run
                        // with their queues untouched.
                        if (z) {
                            break;
                        }
                    }
                }
            }
            // Nothing is uploaded when no queue had events.
            if (jSONArray.length() != 0) {
                String str2 = AppContextHolder2.config.reportUrl;
                HashMap hashMap = new HashMap();
                hashMap.put("device_id", str);
                hashMap.put("os", "Android");
                hashMap.put("sdk_version", SdkInfo.version);
                hashMap.put("from", "npth");
                String appendParams = CrashUrlBuilder.appendParams(str2, hashMap);
                JSONObject jSONObject3 = new JSONObject();
                jSONObject3.put("list", jSONArray);
                // The list of groups goes as one body to the report URL, which carries device_id,
                // os, sdk_version and from as query parameters.
                ZipUploader.upload(appendParams, jSONObject3);
            }
        } catch (Throwable unused2) {
        }
        // Runs even after a failure in the upload block, so leftover events still get another
        // attempt 30 seconds later.
        if (ServiceMonitorManager.pendingCount.get() > 0 || ServiceMonitorManager.pendingRetryCount.get() > 0) {
            Scheduler.schedule(30000L, this);
            ServiceMonitorManager.isScheduled = true;
        } else {
            ServiceMonitorManager.isScheduled = false;
        }
    }
}
