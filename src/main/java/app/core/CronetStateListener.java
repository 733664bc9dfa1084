/*
 * Tracks network stack initialization callbacks, using atomic flags so each one-time stage is
 * handled at most once even when callbacks race. The one-time stages are start, the first kernel
 * completion, the first successful adapter job and the first config request success. Adapter job
 * callbacks time each job: a start appends a Stopwatch to the trace's event list, and an end
 * stamps the last entry. After the first config request success, retry settings are read from a
 * shared JSON config and applied to a retry controller.
 */
package app.core;

import com.bytedance.frameworks.baselib.network.http.cronet.ICronetInitListener;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class CronetStateListener implements ICronetInitListener {
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AtomicBoolean adapterInitDone = new AtomicBoolean(false);
    public final AtomicBoolean kernelInitDone = new AtomicBoolean(false);
    public final AtomicBoolean tncRequestDone = new AtomicBoolean(false);
    /**
     * Volatile so a replaced list is seen by every thread; the loops cast it to
     * CopyOnWriteArrayList, so any list stored here must be that type or iteration throws
     * ClassCastException.
     */
    public volatile List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public final void notifyListeners() {
        if (started.compareAndSet(false, true)) {
            for (LifecycleListener listener : (CopyOnWriteArrayList<LifecycleListener>) listeners) {
            }
        }
    }

    @Override
    public final void onCronetAdapterLayerInitJobEnd(InitJobType jobType, boolean success, RequestTrace trace) {
        if (trace != null) {
            LinkedList<Stopwatch> events = trace.events;
            if (events != null && !events.isEmpty()) {
                // Stamps the most recently started entry, so timings are correct only when the
                // jobs on one trace end in reverse order of starting or run one after another.
                events.getLast().lastNanos = System.nanoTime();
            }
        }
        // P1 jobs skip both the success check and the one-time flag, so this branch runs for every
        // P1 end, failed or not.
        if (jobType == InitJobType.P1) {
            for (LifecycleListener listener : (CopyOnWriteArrayList<LifecycleListener>) listeners) {
            }
        } else if (success && adapterInitDone.compareAndSet(false, true)) {
            for (LifecycleListener listener : (CopyOnWriteArrayList<LifecycleListener>) listeners) {
            }
        }
    }

    @Override
    public final void onCronetAdapterLayerInitJobStart(InitJobType jobType, boolean success, RequestTrace trace) {
        if (trace == null) return;
        // The event list is created lazily on the first job start.
        if (trace.events == null) {
            trace.events = new LinkedList<>();
        }
        trace.events.add(new Stopwatch(String.valueOf(jobType)));
    }

    @Override
    public final void onCronetKernalLayerInitCompleted() {
        if (kernelInitDone.compareAndSet(false, true)) {
            for (LifecycleListener listener : (CopyOnWriteArrayList<LifecycleListener>) listeners) {
            }
        }
    }

    @Override
    public final void onCronetTNCRequestSuccess() {
        // Ensures the retry setup runs once per instance, even if success is reported repeatedly.
        if (tncRequestDone.compareAndSet(false, true)) {
            try {
                SharedHelper sharedHelper = SharedHelperHolder.helper;
                if (sharedHelper.config != null && sharedHelper.gate != null) {
                    JSONObject config = sharedHelper.config;
                    // Defaults are: disabled unless enable is 1; retry allowed unless allow_retry
                    // is something other than 1; interval 10800 s, which is 3 hours.
                    boolean enable = config.optInt("enable", 0) == 1;
                    boolean allowRetry = sharedHelper.config.optInt("allow_retry", 1) == 1;
                    int retryIntvlS = sharedHelper.config.optInt("retry_intvl_s", 10800);
                    RetryGate gate = sharedHelper.gate;
                    long retryIntervalSeconds = retryIntvlS;
                    try {
                        // Configures before starting; an exception from either call is printed and
                        // not rethrown.
                        gate.controller.configure(retryIntervalSeconds, enable, allowRetry);
                        gate.controller.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Throwable ignored) {}
            for (LifecycleListener listener : (CopyOnWriteArrayList<LifecycleListener>) listeners) {
            }
        }
    }
}
