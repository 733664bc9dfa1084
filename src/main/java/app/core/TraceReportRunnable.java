/*
 * Copies the extras into a new map and then adds each span duration as a string. Because the spans
 * are put after the copy, a span whose name equals an extra key overwrites that extra.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the launch spans ended so far, in milliseconds, together with LaunchTracer's extras.
 */
public final class TraceReportRunnable implements Runnable {
    @Override
    public final void run() {
        HashMap<String, String> params = new HashMap<>(LaunchTracer.extras);
        for (Map.Entry<String, Long> span : LaunchTracer.durations.entrySet()) {
            params.put(span.getKey(), String.valueOf(span.getValue()));
        }
        AppLogV3Logger.logEvent("launch_trace", params);
    }
}
